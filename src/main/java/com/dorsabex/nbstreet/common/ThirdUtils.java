/*
 * Maps the login mode strings "QQ", "SINA" and "WEICHAT" to key names and display names; any other
 * mode, including null, yields null.
 */
package com.dorsabex.nbstreet.common;

public class ThirdUtils {

    public static String turnToKenNameString(String mode) {
        return "QQ".equals(mode) ? "qqKey" : "SINA".equals(mode) ? "sinaKey" : "WEICHAT".equals(mode) ? "weiChatKey" : null;
    }

    public static String modeToChinese(String mode) {
        return "QQ".equals(mode) ? "QQ" : "SINA".equals(mode) ? "新浪微博" : "WEICHAT".equals(mode) ? "微信" : null;
    }

    /**
     * QQ and SINA share the same field names. For example, key "image" with mode "WEICHAT" gives
     * "headimgurl", and an unknown key gives null.
     */
    public static String getEachModeKeyName(String key, String mode) {
        String keyName = null;
        if ("QQ".equals(mode) || "SINA".equals(mode)) {
            if ("name".equals(key)) {
                keyName = "screen_name";
            } else if ("image".equals(key)) {
                keyName = "profile_image_url";
            }
        } else if ("WEICHAT".equals(mode)) {
            if ("name".equals(key)) {
                keyName = "nickname";
            } else if ("image".equals(key)) {
                keyName = "headimgurl";
            }
        }
        return keyName;
    }
}
