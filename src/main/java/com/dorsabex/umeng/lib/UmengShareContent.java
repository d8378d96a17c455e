/*
 * Carries the data for one share action: title, target link, thumbnail, text and a platform
 * number. Constructors with fewer arguments fill the link and text from UmengConstants, and
 * setters allow changes after construction.
 */
package com.dorsabex.umeng.lib;

public class UmengShareContent {
    /**
     * Platform number; no constructor sets it, so it stays 0 until setPlamform is called.
     */
    private int plamform;
    private String title;
    private String targetUrl;
    private String thumb;
    private String content;
    
    /**
     * The thumbnail defaults to an empty string, not null.
     */
    public UmengShareContent(String title){
        this.title = title;
        this.targetUrl = UmengConstants.EPLUSDOWNLOAD;
        this.thumb = "";
        this.content = UmengConstants.SHARECONTENT;
    }
    
    public UmengShareContent(String title, String thumb){
        this.title = title;
        this.targetUrl = UmengConstants.EPLUSDOWNLOAD;
        this.thumb = thumb;
        this.content = UmengConstants.SHARECONTENT;
    }
    
    /**
     * Unlike the other constructors, this one leaves targetUrl null, and it stays null until
     * setTargetUrl is called.
     */
    public UmengShareContent(String title, String thumb, String content){
        this.title = title;
        this.thumb = thumb;
        this.content = content;
    }
    
    /**
     * Only constructor that sets every string field from its arguments.
     */
    public UmengShareContent(String title, String targetUrl, String thumb, String content){
        this.title = title;
        this.targetUrl = targetUrl;
        this.thumb = thumb;
        this.content = content;
    }
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    
    public void setPlamform(int plamform) {
        this.plamform = plamform;
    }

    public int getPlamform() {
        return plamform;
    }
}
