/*
 * Shows short Snackbar messages anchored to a given view. The fragment variant also adds a bottom
 * margin before showing the bar. Any exception is printed and swallowed, so callers get no failure
 * signal.
 */
package com.dorsabex.library.commonlib;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.FrameLayout;

import com.dorsabex.library.utils.Utils;

public class SnackBarUtils {
    /**
     * 显示封闭的SnackBar
     *
     * @param view
     * @param msg
     */
    public static void displayInActivity(Context context, View view, String msg) {
        try {
            Snackbar sb = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
            sb.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayWithAction() {
    }

    /**
     * 显示在fragment的底部的SnackBar
     */
    public static void displayInFragment(Context context, View view, String msg) {
        try {
            Snackbar sb = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
            // The cast assumes the Snackbar's view sits in a FrameLayout. Any other parent layout
            // throws ClassCastException, which the catch absorbs, and no bar is shown.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sb.getView().getLayoutParams();
            // The margin is the result of Utils.dip2px(context, 25), applied before show() so the
            // bar appears already lifted.
            layoutParams.bottomMargin = (int) Utils.dip2px(context, 25);
            sb.getView().setLayoutParams(layoutParams);
            sb.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
