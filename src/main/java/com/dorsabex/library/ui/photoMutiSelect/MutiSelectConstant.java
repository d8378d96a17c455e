/*
 * String constants shared by the photo multi-select code: a cache directory name without slash,
 * and the extra keys for photo paths and photo limit.
 */
package com.dorsabex.library.ui.photoMutiSelect;

/**
 * 公共常量
 */

public abstract class MutiSelectConstant {
    /**
     * 本地图片根缓存目录，不包含/
     */
    public static final String IMAGE_CACHE_DIRECTORY = "images";

    // photoChose
    public static final String EXTRA_PHOTO_PATHS =
            "com.ns.mutiphotochoser.extra.PHOTO_PATHS";
    public static final String EXTRA_PHOTO_LIMIT =
            "com.dorsabex.library.ui.photoMutiSelect.extra.PHOTO_LIMIT";

}
