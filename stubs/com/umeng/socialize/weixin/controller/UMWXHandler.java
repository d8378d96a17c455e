// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves: plain stand-in
// for share and third-party sign-in, see com.umeng.socialize.controller.UMSocialService.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * WeChat handler; setToCircle(true) would make it the WeChat Moments one, which is the same to
 * the stand-in (no WeChat client signs in).
 */
public class UMWXHandler extends UMSsoHandler {

    public static final int REQUEST_CODE = 0x5a04;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(REQUEST_CODE);
    }

    public void setToCircle(boolean toCircle) {
    }

    /** The stand-in compresses no images, so there is no toast to show. */
    public void showCompressToast(boolean show) {
    }
}
