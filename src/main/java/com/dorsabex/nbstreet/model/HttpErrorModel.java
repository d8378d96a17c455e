/*
 * Carries a request error's message and numeric code; two static factories build fixed instances,
 * one for a network failure and one marked as success.
 */
package com.dorsabex.nbstreet.model;

/**
 * 请求出错model
 */
public class HttpErrorModel {

    public static final String HTTP_ERROR_CONTAINS_STR = "errorCode";

    /**
     * Leaves errorCode at 0 and error null until the fields are assigned.
     */
    public HttpErrorModel() {

    }

    public HttpErrorModel(String error, int errorCode) {
        this.error = error;
        this.errorCode = errorCode;
    }

    public int errorCode;

    public String error;

    public static HttpErrorModel createError() {
        return new HttpErrorModel("网络异常", 0x911);
    }

    public static HttpErrorModel createSuccess() {
        return new HttpErrorModel("Success", 0x1111);
    }
}
