// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves: plain stand-in
// for share and third-party sign-in, see com.umeng.socialize.controller.UMSocialService.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What is shared to one platform: title, text, link and image. The stand-in posts to no
 * platform, so only the platform is kept (UMSocialService.setShareMedia), not the content.
 */
public abstract class BaseShareContent {

    /** The platform this content is for. */
    public abstract SHARE_MEDIA getPlatform();

    public void setTitle(String title) {
    }

    public void setShareContent(String shareContent) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareImage(UMImage shareImage) {
    }
}
