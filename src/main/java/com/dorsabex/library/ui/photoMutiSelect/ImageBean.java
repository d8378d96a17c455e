/*
 * One gallery image, stored as a file path with a selection flag that the chooser flips.
 */
package com.dorsabex.library.ui.photoMutiSelect;

/**
 * 多图选择中的一张本地图片
 */
public class ImageBean {

    /** 本地文件路径 */
    public String path;
    /** 是否已选 */
    public boolean selected;

    public ImageBean(String path) {
        this.path = path;
    }
}
