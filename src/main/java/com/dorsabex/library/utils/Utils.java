/*
 * Small Android helpers with no shared state: unit and screen-size conversion, soft keyboard
 * control, app and device version info, password visibility, date parsing and creating directories
 * on external storage. Each method stands alone and needs only the Context, Activity or view
 * passed to it.
 */
package com.dorsabex.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Utils {

	public static float dip2px(Context context, float dp) {
		// Multiplies by the screen density, e.g. 10dp at density 3.0 gives 30px; the result is not
		// rounded.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * @return {宽, 高}，单位 px
	 */
	public static float[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new float[]{dm.widthPixels, dm.heightPixels};
	}

	public static boolean equalsClass(Class<?> c1, Class<?> c2) {
		// Returns false when c1 is null, even if c2 is also null.
		return c1 != null && c1.equals(c2);
	}

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	/**
	 * 为当前获得焦点的输入框弹出软键盘；还没有焦点时（如 onCreate 中）窗口获得焦点后弹出
	 */
	public static void openInputPad(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_IMPLICIT asks for the keyboard as a soft request that the system may decline.
			imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		} else {
			// With no focused view yet, the window's soft input mode makes the keyboard appear
			// once the window takes focus.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
	}

	public static void closeInputPad(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token stands for the whole window, so this hides the keyboard whichever
		// view has focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * 机型和系统版本，如 "Nexus 5,5.1"
	 */
	public static String getPhoneModelInfo() {
		return Build.MODEL + "," + Build.VERSION.RELEASE;
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// 0 is returned when the package's own info cannot be found.
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An empty string is returned instead of null when the package info cannot be found.
			return "";
		}
	}

	/**
	 * 显示或隐藏密码，光标留在末尾
	 */
	public static void setTextVisible(EditText editText, boolean visible) {
		editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		// This runs after the transformation change so the cursor position set here is the final
		// one.
		editText.setSelection(editText.getText().length());
	}

	/**
	 * "1995-3-7" 或 "1995-03-07" 转成毫秒时间戳
	 */
	public static long getTimeFromStringDate(String date) throws ParseException {
		if (date == null) {
			// A null date is reported as a ParseException at offset 0, so callers handle a single
			// exception type.
			throw new ParseException("date is null", 0);
		}
		// SimpleDateFormat is lenient by default and its numeric fields accept fewer digits, so
		// "1995-3-7" parses. It uses the default time zone, so the result is local midnight.
		return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
	}

	/**
	 * @param relative 存储根目录下的相对路径，如 "Android/data/cacheData"
	 * @return 该目录的绝对路径（不带结尾的 /），目录不存在时创建
	 */
	public static String getMemeoryPath(String relative) {
		File dir = new File(Environment.getExternalStorageDirectory(), relative);
		// mkdirs returns false when the directory already exists; that result is ignored and the
		// path is returned either way.
		dir.mkdirs();
		return dir.getPath();
	}
}
