/*
 * Turns a parameter map into request data in two ways: loopj RequestParams for sending, and a
 * sorted query-string URL for use as a cache key.
 */
package com.dorsabex.library.utils;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.TreeMap;

public class ParamsUtils {

	/**
	 * 把参数转成请求参数。File 和 File[] 作为文件上传，其余转成字符串，值为 null 的参数不发送。
	 * map 为 null（SearchPresenter.getHotKeywordList）时没有参数。
	 */
	public static RequestParams putMap(Map<String, Object> map) {
		RequestParams params = new RequestParams();
		if (map == null) {
			return params;
		}
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			try {
				if (value instanceof File) {
					params.put(entry.getKey(), (File) value);
				} else if (value instanceof File[]) {
					params.put(entry.getKey(), (File[]) value);
				} else if (value != null) {
					params.put(entry.getKey(), String.valueOf(value));
				}
			} catch (FileNotFoundException e) {
				// A file that cannot be opened is only logged and left out, and the loop goes on
				// with the remaining entries.
				e.printStackTrace();
			}
		}
		return params;
	}

	/**
	 * 拼成 url?k1=v1&k2=v2（key 按字母排序，相同的参数总得到相同的地址，用作缓存的 key）。
	 * 没有参数时就是 url 本身。
	 */
	public static String castMap2Url(String url, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(url);
		char separator = '?';
		// The TreeMap sorts by key, so {b=2, a=1} on "u" gives "u?a=1&b=2" in any input order. A
		// null value becomes the text "null", and params must not be null, unlike putMap.
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			sb.append(separator).append(entry.getKey()).append('=').append(String.valueOf(entry.getValue()));
			// Only the first pair gets '?'; every later pair is joined with '&'.
			separator = '&';
		}
		return sb.toString();
	}
}
