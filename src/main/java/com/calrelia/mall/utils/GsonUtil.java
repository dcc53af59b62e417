/*
 * Wraps one shared Gson to turn JSON text into objects; each parsing method is a direct fromJson
 * call, so generic element types survive only through the Type overload.
 */
package com.calrelia.mall.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 解析，空文本得到 null
 */
public class GsonUtil {

    private static final GsonUtil instance = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return instance;
    }

    public <T> T json2List(String json, Class<T> c) {
        return gson.fromJson(json, c);
    }

    public <T> T json2List(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T json2Bean(String json, Class<T> c) {
        return gson.fromJson(json, c);
    }
}
