package com.norvoTro.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers sharing one Gson instance. Null fields are left out of the JSON.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String gsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Same output as gsonString.
     */
    public static String toJsonString(Object object) {
        return gsonString(object);
    }

    /**
     * Null for null or empty JSON; malformed JSON throws JsonSyntaxException.
     */
    public static <T> T gsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * Reads a JSON array element by element, so the items really are of cls (a TypeToken over a
     * type variable would give maps). The returned list can be added to. Null for null or empty
     * JSON, as with gsonToBean.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        JsonArray array = gson.fromJson(json, JsonArray.class);
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
