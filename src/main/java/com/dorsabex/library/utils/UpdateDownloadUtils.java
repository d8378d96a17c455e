/*
 * Downloads an update package over the shared HTTP client into the external download folder and
 * reports the outcome to the Handler given at construction. A SUCCESS message carries the written
 * File in obj, a FAILURE message has no payload, and a PROGRESS message carries a whole percentage
 * in obj. A static helper compares a package file's signatures with those of the installed app.
 */
package com.dorsabex.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.http.Header;

public class UpdateDownloadUtils {

	/**
	 * Values for Message.what sent to mHandler, which the receiving Handler switches on.
	 */
	public static final int FAILURE = 1;
	public static final int SUCCESS = 2;
	public static final int PROGRESS = 3;
	private Context mContext;
	private Handler mHandler;

	public UpdateDownloadUtils(Context application, Handler handler) {
		mContext = application;
		mHandler = handler;
	}
	
	/**
	 * True only when the file parses as an archive of this same package and its signature array
	 * equals the installed one. A null file, an unreadable archive or a missing signature array
	 * all give false.
	 */
	public static boolean isSignedLikeThisApp(Context context, File apkFile) {
		if (apkFile == null) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same count and order, and each signature equal.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void download(String url, final String packName) {
		// Accept any content type for the downloaded package
		HttpUtils.getHttpInstance().get(url, new BinaryHttpResponseHandler(
				new String[] { ".*" }) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] binaryData) {
				// Any earlier file with the same name is deleted first, so each download replaces
				// the previous one. An IOException from creating or writing the file, for example
				// when the folder is missing, is reported as FAILURE.
				File file = getFile(packName);
				try {
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();
					OutputStream output = new FileOutputStream(file);
					// The finally block closes the stream even when the write throws, before the
					// catch below sends FAILURE.
					try {
						output.write(binaryData);
					} finally {
						output.close();
					}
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
				// HTTP errors and network failures both end here, with no payload in the message.
				mHandler.sendEmptyMessage(FAILURE);
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				// An unknown or zero total length sends no progress, which also avoids dividing by
				// zero.
				if (totalSize <= 0) {
					return;
				}
				Message msg = new Message();
				// Float division keeps the fraction: 512 of 2048 bytes gives 0.25, so 25 is sent.
				int progress = (int) (((float) bytesWritten / (float) totalSize) * 100);
				msg.obj = progress;
				msg.what = PROGRESS;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Builds <external storage>/download/<packName>.apk. The folder itself is not created here.
	 */
	protected File getFile(String packName) {
		String tempPath = Environment.getExternalStorageDirectory().getPath()
				+ "/download/";
		return new File(tempPath + packName + ".apk");
	}

	/**
	 * Cancels every request on the shared client, including ones not started by this class, and
	 * lets running ones be interrupted.
	 */
	public void cancle() {
		HttpUtils.getHttpInstance().cancelAllRequests(true);
	}
}
