/*
 * Singleton that saves and loads any serializable object by key in one directory. Call init before
 * use; until then mDir is null. Every public method is synchronized on the instance, so within
 * this process a load never overlaps a save. isTimeOut only reports age from the file's
 * modification time, and loadCache returns a value whether it is stale or not.
 */
package com.dorsabex.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 数据缓存：每个值以 Java 序列化写入 init 目录下的一个文件，文件名是 key 的 MD5
 * （key 多是带参数的请求地址）。文件的修改时间就是写入时间，按 CacheMode 的时长判断是否过期。
 * 方法都加锁，主线程和工作线程都会读写。
 */
public class CacheUtils {

	public enum CacheMode {
		/** 最长的有效期：7 天 */
		CACHE_MAX(7L * 24 * 60 * 60 * 1000);

		final long validTime;

		CacheMode(long validTime) {
			this.validTime = validTime;
		}
	}

	private static CacheUtils instance;
	private CacheMode mMode = CacheMode.CACHE_MAX;
	private File mDir;

	private CacheUtils() {
	}

	public static synchronized CacheUtils getInstance() {
		if (instance == null) {
			instance = new CacheUtils();
		}
		return instance;
	}

	public synchronized void init(CacheMode mode, String dirPath) {
		mMode = mode;
		mDir = new File(dirPath);
		mDir.mkdirs();
	}

	private File getFile(String key) {
		return new File(mDir, MD5Utils.encryptMD5(key));
	}

	/**
	 * 保存失败只打印异常，不抛出。
	 */
	public synchronized void saveCache(String key, Object value) {
		File file = getFile(key);
		ObjectOutputStream out = null;
		FileOutputStream fos = null;
		try {
			// Recreated in case the directory was removed after init.
			mDir.mkdirs();
			fos = new FileOutputStream(file);
			out = new ObjectOutputStream(fos);
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
			// Drops a partly written file so a failed save leaves no entry, and loadCache then
			// returns null.
			file.delete();
		} finally {
			try {
				// Closing the ObjectOutputStream also closes the FileOutputStream under it, so
				// only one close is needed.
				if (out != null)
					out.close();
				else if (fos != null)
					fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return 缓存的值；没有这个 key 或读取失败时返回 null
	 */
	public synchronized Object loadCache(String key) {
		File file = getFile(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			in = new ObjectInputStream(fis);
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
				else if (fis != null)
					fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return 没有缓存或缓存已超过有效期时为 true
	 */
	public synchronized boolean isTimeOut(String key) {
		File file = getFile(key);
		// For example, a file written 8 days ago is past the 7-day limit and counts as timed out.
		return !file.exists() || System.currentTimeMillis() - file.lastModified() > mMode.validTime;
	}
}
