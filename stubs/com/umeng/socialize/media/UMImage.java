// Stand-in for Umeng social v4 (com.umeng.socialize), which no registry serves: plain stand-in
// for share and third-party sign-in, see com.umeng.socialize.controller.UMSocialService.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, by its URL (nothing is posted, see BaseShareContent).
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
