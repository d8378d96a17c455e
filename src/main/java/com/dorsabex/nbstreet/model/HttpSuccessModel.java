/*
 * Wraps a single status string for a successful request; createSuccess is a static shortcut for
 * the one-argument constructor.
 */
package com.dorsabex.nbstreet.model;

/**
 * 请求成功model
 */
public class HttpSuccessModel {
    private String statu;

    /**
     * Leaves statu null until setStatu is called.
     */
    public HttpSuccessModel() {

    }

    public HttpSuccessModel(String statu) {
        this.statu = statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getStatu() {
        return statu;
    }

    public static HttpSuccessModel createSuccess(String str) {
        return new HttpSuccessModel(str);
    }
}
