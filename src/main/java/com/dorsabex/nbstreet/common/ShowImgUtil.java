/*
 * Shows remote images in a full-screen black PopupWindow, either one image or a swipeable list
 * built on ScrollAdvView, and loads video-URL bitmaps for a Handler. Both popup paths inflate
 * their layout, hand it to showPopup and fill image views through bindPhotoView. The window is
 * kept in the static popupWindow, which showPopup reuses and its dismiss listener clears, so one
 * popup is tracked at a time.
 */
package com.dorsabex.nbstreet.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorsabex.advview.lib.ScrollAdvView;
import com.dorsabex.advview.lib.ScrollAdvViewChangeItemListener;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.library.easemob.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class ShowImgUtil {
    public final static String TAG = "ShowImgUtil";
    /**
     * Shared across calls; set to null on dismiss and also by TransparentActivity.
     */
    public static PopupWindow popupWindow;

    /**
     * position indexes imgUrls and must be in range, otherwise imgUrls.get throws. Only the page
     * at position is loaded at first; any other page gets its bitmap when the pager reports a
     * change to it.
     */
    public static void createImgListPopupWindow(Activity mActivity, int position, List<String> imgUrls) {
        View mMain = LayoutInflater.from(mActivity).inflate(R.layout.common_image_list_popup, null);
        ScrollAdvView advView = (ScrollAdvView) mMain.findViewById(R.id.id_common_image_advview);
        View closeBtn = mMain.findViewById(R.id.id_close_btn);

        List<View> viewList = new ArrayList<>();
        for (String imgUrl : imgUrls) {
            View item = LayoutInflater.from(mActivity).inflate(R.layout.common_image_popup, null);
            // Each page reuses the single-image layout, whose own close button is hidden because
            // the list layout has one.
            item.findViewById(R.id.id_close_btn).setVisibility(View.GONE);
            viewList.add(item);
        }
        advView.build(viewList, null);
        advView.scrollToPosition(position);

        bindPhotoView(mActivity, imgUrls.get(position),
                (ImageView) viewList.get(position).findViewById(R.id.id_imageview),
                (ImageView) viewList.get(position).findViewById(R.id.id_loading));
        advView.setmListener(new ScrollAdvViewChangeItemListener() {
            @Override
            public void changeItem(int index) {
                // Glide's bitmap pool is emptied before each new page loads, so pooled bitmaps
                // from earlier pages are released.
                Glide.get(mActivity).getBitmapPool().clearMemory();
                bindPhotoView(mActivity, imgUrls.get(index),
                        (ImageView) viewList.get(index).findViewById(R.id.id_imageview),
                        (ImageView) viewList.get(index).findViewById(R.id.id_loading));
            }
        });
        showPopup(mActivity, mMain, closeBtn);
    }

    /**
     * The request goes to url plus "?hd", so "a.jpg" becomes "a.jpg?hd". On load, the loading view
     * is hidden, the bitmap is set, and a PhotoViewAttacher is attached to the view and updated;
     * if loading fails the loading view stays. The ImageView passed in is returned as is.
     */
    private static ImageView bindPhotoView(final Activity mActivity, String url, final ImageView imageView, final ImageView loading) {
        Glide.with(mActivity)
                .load(url + "?hd")
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        loading.setVisibility(View.GONE);
                        imageView.setImageBitmap(resource);
                        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
                        mAttacher.update();
                    }
                });
        return imageView;
    }

    /**
     * Switches the activity to full screen first, then shows the popup centred over the decor
     * view.
     */
    private static void showPopup(final Activity mActivity, View showView, View closeBtn) {
        setFullScreen(mActivity, true);
        // A new window is built only when none is held or the held one is not focusable; otherwise
        // the existing window, with its existing content, is reused.
        if (popupWindow == null || !popupWindow.isFocusable()) {
            // 生成一个PopupWindow的对象
            popupWindow = new PopupWindow(showView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
        }
        // Guards against showing an already visible window a second time.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

        // On dismiss, the full-screen flag is cleared and the static reference is dropped so the
        // next call builds a fresh window. Glide's memory cache is then cleared and a garbage
        // collection requested.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setFullScreen(mActivity, false);
                popupWindow = null;
                Glide.get(mActivity).clearMemory();
                System.gc();
            }
        });
        // The close button dismisses whatever window the static field holds at click time.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public static void createImgPopupWindow(Activity mActivity, String url) {
        View mMain = LayoutInflater.from(mActivity).inflate(R.layout.common_image_popup, null);
        ImageView imageView = (ImageView) mMain.findViewById(R.id.id_imageview);
        ImageView loading = (ImageView) mMain.findViewById(R.id.id_loading);
        View closeBtn = mMain.findViewById(R.id.id_close_btn);

        // The popup is shown before the load starts, so the loading view is visible until Glide
        // delivers the bitmap.
        showPopup(mActivity, mMain, closeBtn);
        bindPhotoView(mActivity, url, imageView, loading);
    }

    /**
     * Sets or clears only the FLAG_FULLSCREEN bit, leaving other flags intact; the change takes
     * effect once the attributes are passed back through setAttributes.
     */
    public static void setFullScreen(Activity mActivity, boolean flag) {
        WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();

        if (flag) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mActivity.getWindow().setAttributes(attrs);
    }

    /**
     * Loads videoUrl as a bitmap through Glide and sends it to handler as the obj of a new
     * Message, with what left at 0. The receiver must cast obj to Bitmap, and nothing is sent if
     * loading fails.
     */
    public static void getVideoThumbnail(Context context,
                                         Handler handler,
                                         String videoUrl) {
        Glide.with(context)
                .load(videoUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Message msg = new Message();
                        msg.obj = resource;
                        handler.sendMessage(msg);
                    }
                });
    }
}
