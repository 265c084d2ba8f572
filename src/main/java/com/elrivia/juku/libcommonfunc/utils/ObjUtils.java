/*
 * Turns a JSON string into an instance of the given class with one shared Gson.
 */
package com.elrivia.juku.libcommonfunc.utils;

import com.google.gson.Gson;

/**
 * JSON to object with Gson.
 */
public class ObjUtils {

    /**
     * Gson keeps no state between calls, so one instance serves every thread.
     */
    private static final Gson GSON = new Gson();

    public static <T> T json2Obj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
