package com.dorsabex.nbstreet.ui.common.choseVideo.utils;

/**
 * 本地视频实体Bean
 */
public class VideoEntity {
    // 标题
    public String title;
    // 播放时长
    public int duration;
    // 大小
    public int size;
    // ID
    public int ID;
    // 路径
    public String filePath;
}
