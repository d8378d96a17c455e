/*
 * Wraps Umeng social sharing. Every call uses the service registered under "com.umeng.share", and
 * regThirdSDK prepares third-party handlers on it. showSharePopup registers those handlers before
 * opening a share board at the bottom of the screen.
 */
package com.dorsabex.nbstreet.common;

import android.app.Activity;
import android.view.Gravity;

import com.dorsabex.umeng.lib.ConnectToThird;
import com.dorsabex.umeng.lib.CustomShareBoard;
import com.dorsabex.umeng.lib.UmengShareContent;
import com.dorsabex.umeng.lib.UmengShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;

public class UmengUtils {
    /**
     * Looks up the service by the same descriptor on each call rather than keeping it in a field.
     */
    public static UMSocialService getController() {
        return UMServiceFactory.getUMSocialService("com.umeng.share");

    }

    public static void regThirdSDK(Activity mActivity) {
        // Registers handlers for the given activity, installs a Sina SSO handler and turns off the
        // SDK's toast messages.
        ConnectToThird.regHandler(mActivity);
        getController().getConfig().setSsoHandler(new SinaSsoHandler());
        getController().getConfig().closeToast();
    }

    public static CustomShareBoard showSharePopup(Activity mActivity, UmengShareContent shareContent) {
        regThirdSDK(mActivity);
        // The listener's callbacks are all empty, so share start, cancel, success and failure get
        // no reaction here; the board is returned for the caller to keep or dismiss.
        CustomShareBoard customShareBoard = new CustomShareBoard(mActivity,
                new UmengShareListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCancle(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onSuccess(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onFaild(SHARE_MEDIA share_media) {

                    }
                },
                shareContent);
        customShareBoard.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return customShareBoard;
    }
}
