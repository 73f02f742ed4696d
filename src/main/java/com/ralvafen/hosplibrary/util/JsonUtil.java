/*
 * Converts between JSON and objects through one shared Gson instance, which can be reused across
 * calls.
 */
package com.ralvafen.hosplibrary.util;

import com.google.gson.Gson;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
