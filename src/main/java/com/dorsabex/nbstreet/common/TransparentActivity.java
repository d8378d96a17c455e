/*
 * Shows a non-cancelable dialog, titled and worded from the "title" and "alert" intent extras,
 * with choices from R.array.multiDeviceLogin plus a logout button. Choosing item 0 or 1 opens
 * LoginActivity in a fresh task, and needEndApp tells the dismiss listener not to shut the app
 * down. Any other dismissal finishes every tracked activity through NbApplication.exit(), and
 * notifications are cleared on every dismissal.
 */
package com.dorsabex.nbstreet.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.user.LoginActivity;

public class TransparentActivity extends Activity {
    /**
     * True by default; the item callback sets it false just before opening LoginActivity, and the
     * dismiss listener resets it to true.
     */
    boolean needEndApp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops any popup reference held by ShowImgUtil, so a later image popup is built anew.
        ShowImgUtil.popupWindow = null;
        System.gc();
        String title = getIntent().getStringExtra("title");
        String alert = getIntent().getStringExtra("alert");
        MaterialDialog mDialog = new MaterialDialog.Builder(this)
                .title(title)
                .content(alert)
                .cancelable(false)
                .negativeText(R.string.main_leftmenu_logout)
                .items(R.array.multiDeviceLogin)
                .itemsCallback((dialog, itemView, which, text) -> {
                    ActivityManager systemService = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    // Both choices start LoginActivity with NEW_TASK and CLEAR_TASK so the current
                    // task's activities are replaced; item 0 also passes "jumpChange" as true. Any
                    // other index only dismisses, leaving needEndApp true.
                    switch (which) {
                        case 0: {
                            needEndApp = false;
                            Intent changeIntent = new Intent(TransparentActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("jumpChange", true);
                            startActivity(changeIntent);
                            break;
                        }
                        case 1: {
                            needEndApp = false;
                            Intent loginIntent = new Intent(TransparentActivity.this,
                                    LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(loginIntent);
                            break;
                        }
                    }
                    dialog.dismiss();
                })
                .dismissListener(dialogInterface -> {
                    JPushInterface.clearAllNotifications(this);// 清除所有通知栏通知
                    if (needEndApp) {
                        NbApplication.getInstance().exit();
                    } else {
                        needEndApp = true;
                    }
                })
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Passes an empty alias to JPush and logs the callback result. needEndApp
                        // is still true, so if the dialog is then dismissed the app is ended.
                        JPushInterface.setAlias(TransparentActivity.this, "", (i, s, set) ->
                                Log.d("JPush Alias", "unset" + s));
                    }
                })
                .backgroundColorRes(android.R.color.white)
                .titleColorRes(android.R.color.black)
                .contentColorRes(android.R.color.black)
                .itemColorRes(R.color.theme_color)
                .negativeColorRes(android.R.color.holo_red_light)
                .build();
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and Back return false without reaching super, so the activity's default Back
        // handling does not run.
        if (KeyEvent.KEYCODE_HOME == keyCode || KeyEvent.KEYCODE_BACK == keyCode) return false;
        return super.onKeyDown(keyCode, event);
    }
}
