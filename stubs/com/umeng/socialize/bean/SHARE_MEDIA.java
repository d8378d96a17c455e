// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves: plain stand-in
// for share and third-party sign-in, see com.umeng.socialize.controller.UMSocialService.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, SMS, WEIXIN, WEIXIN_CIRCLE
}
