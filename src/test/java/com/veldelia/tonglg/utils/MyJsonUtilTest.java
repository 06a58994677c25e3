package com.veldelia.tonglg.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The call chain reads "code", "result" and "msg" from replies that arrive as plain Objects, where
 * Gson has turned every number into a double.
 */
public class MyJsonUtilTest {

    @Test
    public void fieldsOfAnObjectReplyReadAsTheServerWroteThem() {
        Object reply = new Gson().fromJson("{\"code\":200,\"result\":60,\"msg\":\"ok\"}", Object.class);
        String json = MyJsonUtil.BeanToJson(reply);
        assertEquals("200", MyJsonUtil.fromString(json, "code"));
        assertEquals("60", MyJsonUtil.fromString(json, "result"));
        assertEquals("ok", MyJsonUtil.fromString(json, "msg"));

        Object call = new Gson().fromJson("{\"code\":1,\"data\":{\"orderid\":\"A1\"}}", Object.class);
        assertEquals(1, MyJsonUtil.fromInt(MyJsonUtil.BeanToJson(call), "code"));
    }
}
