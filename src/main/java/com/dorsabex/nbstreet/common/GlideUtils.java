/*
 * Loads an image from a URL into an ImageView through Glide, either as-is, cropped to a circle, or
 * with rounded corners.
 */
package com.dorsabex.nbstreet.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorsabex.library.utils.glide.GlideCircleTransform;
import com.dorsabex.library.utils.glide.GlideRoundTransform;

/**
 * Glide 工具类
 *
 */
public class GlideUtils {

	public static void showImage(Context context, String url, ImageView imageView) {
		// Each method returns before the image is loaded; Glide fetches the image and sets it
		// asynchronously.
		Glide.with(context).load(url).into(imageView);
	}

	public static void showCircleImage(Context context, String url, ImageView imageView) {
		Glide.with(context).load(url)
				.transform(new GlideCircleTransform(context))
				.into(imageView);
	}

	public static void showRoundImage(Context context, String url, ImageView imageView, int round) {
		Glide.with(context).load(url)
				.transform(new GlideRoundTransform(context, round))
				.into(imageView);
	}
}
