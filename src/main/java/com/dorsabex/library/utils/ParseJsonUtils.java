/*
 * Wraps one shared Gson for JSON to object conversion and back, plus a single-key lookup that
 * returns null instead of throwing.
 */
package com.dorsabex.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 解析工具。getBean/getBeanList 的格式错误（JsonSyntaxException）交给调用者捕获。
 */
public class ParseJsonUtils {

	/**
	 * Gson instances are thread-safe, so one static instance serves every call.
	 */
	private static final Gson gson = new Gson();

	public static <T> T getBean(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * @param type 例如 new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()
	 */
	public static <T> List<T> getBeanList(String json, Type type) {
		return gson.fromJson(json, type);
	}

	/**
	 * @return json 对象中 key 的值；没有这个 key 或 json 不合法时返回 null
	 */
	public static String getStringByKey(String json, String key) {
		try {
			JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
			if (element == null || element.isJsonNull()) {
				return null;
			}
			// Strings and numbers come back as bare text, e.g. 5 becomes "5"; nested objects and
			// arrays come back as their JSON text.
			return element.isJsonPrimitive() ? element.getAsString() : element.toString();
		} catch (Exception e) {
			// This also covers a top-level array or primitive, since getAsJsonObject throws for
			// anything that is not an object.
			e.printStackTrace();
			return null;
		}
	}

	public static String getjsonStr(Object o) {
		return gson.toJson(o);
	}
}
