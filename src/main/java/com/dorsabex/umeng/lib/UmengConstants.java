/*
 * Holds fixed strings that UmengShareContent uses as its default share text and link.
 */
package com.dorsabex.umeng.lib;

public class UmengConstants {
	
    public static final String DESCRIPTOR = "com.umeng.share";
    
    public static final String SHARECONTENT = "大家快来查看我的简历！#友前途，不寂寞#";
    public static final String EPLUSTITLE = "天才街";
    public static final String EPLUSDOWNLOAD  = "http://share-site.example/";
}
