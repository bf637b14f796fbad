package cn.melvetix.utils.data;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson with default settings.
 */
public class JsonUtils {
	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	/**
	 * For generic types, e.g. a ParameterizedType of ArrayList with its element class.
	 */
	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}
}
