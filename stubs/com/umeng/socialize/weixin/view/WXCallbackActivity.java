// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves: plain stand-in
// for share and third-party sign-in, see com.umeng.socialize.controller.UMSocialService.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The page WeChat answers to. No WeChat client talks to the stand-in, so it only closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
