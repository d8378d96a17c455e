// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves (its share and
// sign-in go through the QQ / WeChat / Sina clients and servers, which can't be had here). Plain
// stand-in: sign-in answers with a key for the chosen platform (the same key for the platform all
// through the process) and that account's info; share answers once content for the platform was
// set; no platform client counts as installed.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {

    public static final int STATUS_OK = 200;
    public static final int STATUS_NO_CONTENT = 400;

    /** The signed-in account key of each platform. */
    private static final Map<SHARE_MEDIA, String> platformKeys = new EnumMap<>(SHARE_MEDIA.class);

    private final String descriptor;
    private final Map<SHARE_MEDIA, BaseShareContent> shareContents = new EnumMap<>(SHARE_MEDIA.class);

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String keyOf(SHARE_MEDIA platform) {
        synchronized (platformKeys) {
            String key = platformKeys.get(platform);
            if (key == null) {
                key = platform.name().toLowerCase() + "_" + UUID.randomUUID().toString().replace("-", "");
                platformKeys.put(platform, key);
            }
            return key;
        }
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final Bundle value = new Bundle();
        value.putString("uid", keyOf(platform));
        post(() -> listener.onComplete(value, platform));
    }

    /** The account info under the platform's own key names (QQ/Sina: screen_name, WeChat: nickname). */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        String key = keyOf(platform);
        final Map<String, Object> info = new HashMap<>();
        info.put("uid", key);
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("nickname", key);
        } else {
            info.put("screen_name", key);
        }
        post(() -> listener.onComplete(STATUS_OK, info));
    }

    public void setShareMedia(BaseShareContent content) {
        shareContents.put(content.getPlatform(), content);
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        final int status = platform != null && shareContents.containsKey(platform) ? STATUS_OK : STATUS_NO_CONTENT;
        final SocializeEntity entity = new SocializeEntity(descriptor);
        post(() -> listener.onComplete(platform, status, entity));
    }
}
