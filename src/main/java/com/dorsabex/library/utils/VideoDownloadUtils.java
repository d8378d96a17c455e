/*
 * Makes the download helper write into a fixed video cache directory on external storage, by
 * overriding getFile.
 */
package com.dorsabex.library.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;

/**
 * 下载视频到 VIDEO_CACHE_PATH，用法和消息同 UpdateDownloadUtils：
 * FAILURE(1) 失败，SUCCESS(2) 完成（obj 为文件），PROGRESS(3) 进度（obj 为 Integer 百分比）。
 */
public class VideoDownloadUtils extends UpdateDownloadUtils {

	/**
	 * Resolved once when the class loads, which also creates the directory at that point.
	 */
	public static final String VIDEO_CACHE_PATH = Utils.getMemeoryPath("Android/data/videoCache");

	public VideoDownloadUtils(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	protected File getFile(String fileName) {
		File file = new File(VIDEO_CACHE_PATH + "/" + fileName);
		// mkdirs runs again in case the directory was removed after class load, or fileName
		// contains subfolders.
		file.getParentFile().mkdirs();
		return file;
	}
}
