/*
 * Wraps the API 16 call View.postOnAnimation in its own class, which carries the matching
 * target-API annotation.
 */
package com.dorsabex.nbstreet.library.easemob.view.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
