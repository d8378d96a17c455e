package com.dorsabex.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.Header;

/**
 * 下载视频到 VIDEO_CACHE_PATH，用法和消息同 UpdateDownloadUtils：
 * FAILURE(1) 失败，SUCCESS(2) 完成（obj 为文件），PROGRESS(3) 进度（obj 为 Integer 百分比）。
 */
public class VideoDownloadUtils {

	public static final int FAILURE = 1;
	public static final int SUCCESS = 2;
	public static final int PROGRESS = 3;
	public static final String VIDEO_CACHE_PATH = Utils.getMemeoryPath("Android/data/videoCache");
	private Context mContext;
	private Handler mHandler;

	public VideoDownloadUtils(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	public void download(String url, final String fileName) {
		// Accept any content type for the downloaded video
		HttpUtils.getHttpInstance().get(url, new BinaryHttpResponseHandler(
				new String[] { ".*" }) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] binaryData) {
				File file = new File(VIDEO_CACHE_PATH + "/" + fileName);
				try {
					file.getParentFile().mkdirs();
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					OutputStream output = new FileOutputStream(file);
					output.write(binaryData);
					output.close();
					Message msg = new Message();
					msg.obj = file;
					msg.what = SUCCESS;
					mHandler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(FAILURE);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] binaryData, Throwable error) {
				mHandler.sendEmptyMessage(FAILURE);
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				Message msg = new Message();
				int progress = (int) (((float) bytesWritten / (float) totalSize) * 100);
				msg.obj = progress;
				msg.what = PROGRESS;
				mHandler.sendMessage(msg);
			}
		});
	}
}
