/*
 * Static helpers that convert between objects and JSON through one shared Gson instance.
 */
package cn.valbefen.lib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Json 转换工具
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * @return 可修改的 ArrayList
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        // getParameterized builds the type ArrayList<cls>, so Gson creates cls elements rather
        // than generic maps; when Gson yields null, a new empty list is returned instead.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
