/*
 * Converts a JSON string into an object of the requested class, building a new Gson for each call.
 */
package util;

import com.google.gson.Gson;

/**
 * JSON 转对象
 */
public class JsonParser {

    public static <T> T parse(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
