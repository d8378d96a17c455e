package com.dorsabex.library.ui.widget.material;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtil {
    /**
     * Milliseconds per frame at 60 FPS
     */
    public static final long FRAME_DURATION = 1000 / 60;

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * View.generateViewId exists only from API 17, so older devices use this counter. Its values
     * are unique only among ids produced here.
     */
    @SuppressLint("NewApi")
    public static int generateViewId() {

        if (Build.VERSION.SDK_INT < 17) {

            // Compare-and-set retry loop. If another thread moves the counter between get and set,
            // this thread tries again, so concurrent calls never get the same value before a
            // rollover.
            for (; ; ) {
                final int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF)
                    //noinspection NumericOverflow
                    newValue = 1; // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        } else {
            return View.generateViewId();
        }
    }

    /**
     * 判断状态是否在列表中
     *
     * @param states
     * @param state
     * @return
     */
    public static boolean hasState(int[] states, int state) {

        // A null array is treated as empty and returns false.
        if (states != null) {
            for (int s : states) {
                if (s == state) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 向前兼容
     *
     * @param view
     * @param drawable
     */
    public static void setBackground(View view, Drawable drawable) {
        // setBackground was added in API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);

        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
