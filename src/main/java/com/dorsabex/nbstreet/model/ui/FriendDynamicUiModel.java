/*
 * Holds one friend's dynamic: avatar, name, time, text and image list, all filled by setters; the
 * class has no getters.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

/**
 * 好友动态
 */
public class FriendDynamicUiModel implements Serializable {
    private String userImg;
    private String name;
    private String time;
    private String detail;
    private List<String> imgs;

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here too.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
