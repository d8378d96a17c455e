/*
 * Holds one version-update record as strings. The fields are private and the class has no setters
 * or constructor, so values can only be put in by code that writes fields directly, such as
 * reflection.
 */
package com.dorsabex.nbstreet.model.http;

/**
 * 版本更新信息
 */
public class UpdateInfo {
    private String version;
    private String versionName;
    private String size;
    private String info;
    private String download_url;

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSize() {
        return size;
    }

    public String getInfo() {
        return info;
    }

    public String getDownload_url() {
        return download_url;
    }
}
