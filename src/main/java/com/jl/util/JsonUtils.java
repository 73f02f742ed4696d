/*
 * Wraps one shared Gson instance, reused for every call, to turn objects into JSON text and back.
 */
package com.jl.util;

import com.google.gson.Gson;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 为 null 或空串时返回 null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
