/*
 * Mutable holder for one video's record: id, file path, duration, title and size, all public
 * fields defaulting to zero or null.
 */
package com.dorsabex.nbstreet.library.easemob.domain;

/**
 * 视频实体类
 *
 */
public class VideoEntity {
    /** ID号 */
    public int ID;
    /** 文件路径*/
    public String filePath;
    /** 文件时长*/
    public int duration;
    /**视频标题*/
    public String title;
    /**文件尺寸*/
    public int size;
    public VideoEntity() {
        super();
    }
}
