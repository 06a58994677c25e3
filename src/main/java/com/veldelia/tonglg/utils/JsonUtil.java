package com.veldelia.tonglg.utils;

import com.google.gson.Gson;

/**
 * Parses JSON text into a bean.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T jsonToObj(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
