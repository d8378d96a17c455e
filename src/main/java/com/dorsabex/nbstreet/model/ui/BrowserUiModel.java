/*
 * Holds one entry of four strings, a uid, name, picture and time, through plain setters and
 * getters that do no checks or conversion; any field left unset reads back as null.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class BrowserUiModel implements Serializable{

    private String browserUid;
    private String browserName;
    private String browserPic;
    /**
     * Kept as a String, so ordering or comparing entries by time needs parsing by the caller.
     */
    private String browserTime;

    public void setBrowserUid(String browserUid) {
        this.browserUid = browserUid;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }

    public void setBrowserPic(String browserPic) {
        this.browserPic = browserPic;
    }

    public void setBrowserTime(String browserTime) {
        this.browserTime = browserTime;
    }

    public String getBrowserUid() {
        return browserUid;
    }

    public String getBrowserName() {
        return browserName;
    }

    public String getBrowserPic() {
        return browserPic;
    }

    public String getBrowserTime() {
        return browserTime;
    }
}
