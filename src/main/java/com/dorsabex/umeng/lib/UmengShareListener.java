/*
 * Callbacks for a share: a start signal, plus success, failure and cancel outcomes that each
 * receive the SHARE_MEDIA platform.
 */
package com.dorsabex.umeng.lib;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UmengShareListener {
    public void onStart();
    public void onSuccess(SHARE_MEDIA share_media);
    public void onFaild(SHARE_MEDIA share_media);
    public void onCancle(SHARE_MEDIA share_media);
}
