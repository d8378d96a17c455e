// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves: plain stand-in
// for share and third-party sign-in, see com.umeng.socialize.controller.UMSocialService.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The SSO handlers the app registered, by their request code.
 * One config for the whole process.
 */
public class SocializeConfig {

    private static final SocializeConfig config = new SocializeConfig();

    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<>();

    public static SocializeConfig getSocializeConfig() {
        return config;
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    /** The handler whose sign-in page answers with this request code, or null. */
    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    /** The stand-in shows no toasts. */
    public void closeToast() {
    }
}
