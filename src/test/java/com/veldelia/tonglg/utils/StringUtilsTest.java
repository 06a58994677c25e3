/*
 * Checks StringUtils.isMobile on valid numbers and on numbers that fail by their second digit,
 * their length, a letter or being empty.
 */
package com.veldelia.tonglg.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The sign-in and Alipay forms accept only an 11-digit mainland mobile number.
 */
public class StringUtilsTest {

    @Test
    public void isMobileAcceptsElevenDigitsStartingWith1And3To9() {
        assertTrue(StringUtils.isMobile("13800138000"));
        assertTrue(StringUtils.isMobile("19912345678"));
        // A second digit of 2 is rejected; the next two cases are 10 and 12 digits long.
        assertFalse(StringUtils.isMobile("12800138000"));
        assertFalse(StringUtils.isMobile("1380013800"));
        assertFalse(StringUtils.isMobile("138001380001"));
        assertFalse(StringUtils.isMobile("1380013800a"));
        assertFalse(StringUtils.isMobile(""));
    }
}
