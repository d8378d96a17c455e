// Stand-in for the Alibaba SDK (com.alibaba.sdk.android), which no registry serves; here it only
// hosts the Qupai video recorder (com.duanqu.qupai). Plain stand-in: asyncInit registers the
// services and answers onSuccess; getService hands them out.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.duanqu.qupai.sdk.android.QupaiService;

import java.util.HashMap;
import java.util.Map;

public class AlibabaSDK {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static void asyncInit(Context context, final InitResultCallback callback) {
        synchronized (services) {
            if (!services.containsKey(QupaiService.class)) {
                services.put(QupaiService.class, new QupaiService());
            }
        }
        if (debug) {
            Log.d("AlibabaSDK", "init: " + services.keySet());
        }
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    /** The service of that type, or null before asyncInit. */
    public static <T> T getService(Class<T> type) {
        synchronized (services) {
            return type.cast(services.get(type));
        }
    }
}
