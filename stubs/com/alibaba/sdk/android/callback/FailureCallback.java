// Stand-in for the Alibaba SDK (com.alibaba.sdk.android), which no registry serves: see AlibabaSDK.
package com.alibaba.sdk.android.callback;

public interface FailureCallback {
    void onFailure(int code, String message);
}
