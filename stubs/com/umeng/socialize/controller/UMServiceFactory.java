// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves: plain stand-in
// for share and third-party sign-in, see com.umeng.socialize.controller.UMSocialService.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> services = new HashMap<>();

    /** One service per descriptor. */
    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService(descriptor);
            services.put(descriptor, service);
        }
        return service;
    }
}
