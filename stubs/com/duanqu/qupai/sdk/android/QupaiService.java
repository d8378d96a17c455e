// Stand-in for the Qupai video recorder SDK (com.duanqu.qupai), which no registry serves (a device
// SDK with native libraries). Plain stand-in: its record page can't be shown here, so it records
// no video (the recorder settings and music have nothing to play in) and answers the failure
// callback (the app's own pick-from-files path still works).
package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;

public class QupaiService {

    public static final int ERROR_NO_RECORDER = 1;

    private VideoSessionCreateInfo recordInfo;

    public void initRecord(VideoSessionCreateInfo info) {
        recordInfo = info;
    }

    public void addMusic(int index, String name, String path) {
    }

    public void showRecordPage(Activity activity, int requestCode, boolean editor, final FailureCallback callback) {
        final String message = recordInfo == null ? "record not initialised" : "no video recorder on this device";
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(ERROR_NO_RECORDER, message));
    }
}
