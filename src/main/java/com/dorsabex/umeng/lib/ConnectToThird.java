/*
 * Registers QQ, QZone, WeChat, WeChat moments and SMS handlers with the Umeng social SDK, runs
 * third-party login through it and reports results to a caller-supplied Handler. login starts
 * OAuth with this object as the listener. On completion the uid from the result bundle is kept in
 * a field and the platform's user info is fetched; a 200 status posts a SUCCESS message carrying
 * the info map. Any other status goes to onError, which posts FAILED, and cancellation posts
 * CANCLE; neither of those messages carries an object.
 */
package com.dorsabex.umeng.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

public class ConnectToThird implements SocializeListeners.UMAuthListener {
    private static final String QQAPPID = "YOUR_QQ_APP_ID";
    private static final String QQAPPKEY = "YOUR_QQ_APP_KEY";

    // 微信图文分享(微信appid)的appId和appSecret
    private static final String WXAPPID = "YOUR_WX_APP_ID";
    private static final String WXSECRET = "YOUR_WX_APP_SECRET";
    /**
     * Looked up by the same descriptor string that CustomShareBoard uses.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private Activity mActivity;
    private String uid;
    private Handler mHandler;

    public ConnectToThird(Activity activity, Handler handler) {
        this.mActivity = activity;
        mHandler = handler;

    }

    public static void regHandler(Activity activity) {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, QQAPPID, QQAPPKEY);
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
                QQAPPID, QQAPPKEY);
        qZoneSsoHandler.addToSocialSDK();

        // 微信分享(添加微信平台)
        UMWXHandler wxHandler = new UMWXHandler(activity, WXAPPID, WXSECRET);
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(true);

        // A second WeChat handler with the same credentials is switched to moments with
        // setToCircle, so both the chat and moments targets are registered.
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, WXAPPID, WXSECRET);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 短信分享
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();

    }

    /**
     * Builds a throwaway handler only to ask whether the platform's client app is installed; any
     * platform other than SINA, QQ or WEIXIN returns false.
     */
    public static boolean isInstalled(Activity activity, SHARE_MEDIA share_media) {
        boolean ret = false;
        switch (share_media) {
            case SINA:
                SinaSsoHandler handlerSina = new SinaSsoHandler();
                ret = handlerSina.isClientInstalled();
                break;

            case QQ:
                UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, QQAPPID, QQAPPKEY);
                ret = qqSsoHandler.isClientInstalled();
                break;
            case WEIXIN:
                UMWXHandler handler = new UMWXHandler(activity, WXAPPID, WXSECRET);
                ret = handler.isClientInstalled();
                break;
        }
        return ret;
    }

    public void login(SHARE_MEDIA share_media) {
        // Results arrive through the UMAuthListener callbacks below.
        mController.doOauthVerify(mActivity, share_media, this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(Bundle bundle, final SHARE_MEDIA share_media) {
        // uid is kept in a field because the inner data callback runs later and reads it; each
        // completed authorization overwrites it.
        uid = bundle.getString("uid");
        mController.getPlatformInfo(mActivity, share_media, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                if (status == 200) {
                    // The info map is extended in place: the uid goes under "KEN" and "mode" names
                    // the platform, with WEIXIN tagged "WEICHAT"; any other platform gets no mode
                    // key.
                    info.put("KEN", uid);
                    switch (share_media) {
                        case SINA:
                            info.put("mode", "SINA");
                            break;

                        case QQ:
                            info.put("mode", "QQ");
                            break;
                        case WEIXIN:
                            info.put("mode", "WEICHAT");
                            break;
                    }

                    Message msg = new Message();
                    msg.what = HandlerConstants.SUCCESS;
                    msg.obj = info;
                    mHandler.sendMessage(msg);
                } else {
                    // A non-200 status reuses the auth failure path, so the caller receives the
                    // same FAILED message.
                    onError(new SocializeException(uid+" get info error"),share_media);
                }
            }
        });
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        Message msg = new Message();
        msg.what = HandlerConstants.FAILED;
        // Only the code is sent; the exception is not forwarded.
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Message msg = new Message();
        msg.what = HandlerConstants.CANCLE;
        mHandler.sendMessage(msg);
    }

}
