/*
 * Message what codes that ConnectToThird posts for login success, failure and cancel.
 */
package com.dorsabex.umeng.lib;

public class HandlerConstants {
    public static final int SUCCESS = 1;
    public static final int FAILED = 3;
    public static final int CANCLE = 2;
}
