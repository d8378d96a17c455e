/*
 * Stream helpers: copy moves bytes through a 4 KB buffer until end of stream, and readFile uses it
 * to load an asset as UTF-8 text.
 */
package com.dorsabex.library.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * 读取 assets 下的文本文件（UTF-8），例如 "json/citys.json"
	 */
	public static String readFile(Context context, String assetPath) throws IOException {
		InputStream in = context.getAssets().open(assetPath);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString("UTF-8");
		} finally {
			// The asset stream is closed even when copying or decoding throws.
			in.close();
		}
	}

	/**
	 * 把 in 读完写进 out（两个流都不关闭）
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
