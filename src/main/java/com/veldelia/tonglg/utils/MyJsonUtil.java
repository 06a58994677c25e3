package com.veldelia.tonglg.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Reads single fields of a reply that arrives as a plain Object (Gson maps and lists): the reply
 * is turned back into JSON text with BeanToJson and a top-level field is read by key.
 */
public class MyJsonUtil {

    private static final Gson gson = new Gson();

    public static String BeanToJson(Object bean) {
        return gson.toJson(bean);
    }

    /**
     * The field as text. Numbers read into an Object come back as doubles (200 becomes 200.0), so a
     * whole number is given without its ".0".
     */
    public static String fromString(String json, String key) {
        JsonElement element = field(json, key);
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                double d = primitive.getAsDouble();
                if (d == Math.rint(d)) {
                    return String.valueOf((long) d);
                }
            }
            return primitive.getAsString();
        }
        return element.toString();
    }

    /**
     * The field as a whole number ("1", 1 and 1.0 all give 1).
     */
    public static int fromInt(String json, String key) {
        return (int) field(json, key).getAsDouble();
    }

    private static JsonElement field(String json, String key) {
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        return object.get(key);
    }
}
