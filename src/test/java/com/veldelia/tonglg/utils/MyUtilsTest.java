package com.veldelia.tonglg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * A call request is signed with the MD5 of callnumber + max + mynumber.
 */
public class MyUtilsTest {

    @Test
    public void md5callSignsCallnumberMaxMynumberInThatOrder() {
        assertEquals("dddbfae2624cedd2e4a9565a9f7e7d0e",
                MyUtils.md5call("13800138000", "60", "13912345678"));
        assertNotEquals(MyUtils.md5call("13800138000", "60", "13912345678"),
                MyUtils.md5call("13912345678", "60", "13800138000"));
    }
}
