/*
 * Hands out one AsyncHttpClient with a five-second timeout, created on first request and then
 * shared by every caller.
 */
package com.dorsabex.library.utils;

import com.loopj.android.http.AsyncHttpClient;

public class HttpUtils {

	static AsyncHttpClient client = null;

	public static AsyncHttpClient getHttpInstance() {
		if (client == null) {
			client = new AsyncHttpClient();
			client.setTimeout(5 * 1000);
		}
		return client;
	}
}
