/*
 * Builds MaterialDialog instances bound to an Activity. Both methods build the same dialog: it is
 * non-cancelable, shows the content string resource with an indeterminate progress indicator, and
 * is returned unshown.
 */
package com.dorsabex.library.ui.widget.material;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * @Description: dialog管理
 */
public class MaterialDialogUtils {

    public static MaterialDialog createWaitDialog(Activity activity, int contentId) {
        return new MaterialDialog.Builder(activity).cancelable(false).content(contentId).progress(true, 0).build();
    }

    public static MaterialDialog createSingleEditDialog(Activity activity, int contentId) {
        return new MaterialDialog.Builder(activity).cancelable(false).content(contentId).progress(true, 0).build();
    }

}
