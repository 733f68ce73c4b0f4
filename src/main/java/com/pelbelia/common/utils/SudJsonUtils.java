/*
 * Provides one shared Gson instance, built lazily on first use, for turning objects into JSON and
 * parsing JSON back into a given class.
 */
package com.pelbelia.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SudJsonUtils {

    public static Gson getGson() {
        return SudJsonUtils.InnerClass.gson;
    }

    public static String toJson(Object value) {
        return getGson().toJson(value);
    }

    public static class InnerClass {
        public static Gson gson;

        static {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
        }
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Any parse failure is printed and yields null, so callers must check for null.
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
