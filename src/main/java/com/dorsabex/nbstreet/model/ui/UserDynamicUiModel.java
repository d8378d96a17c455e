package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

/**
 * One dynamic on a user's profile page: the time of its group ("yyyy-MM-dd HH:mm"), its text,
 * its images and its id. Kept inside UserDetailUiModel, so it must stay Serializable.
 */
public class UserDynamicUiModel implements Serializable {

    private String time;
    private String detail;
    private List<String> img;
    private String dynamicId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
