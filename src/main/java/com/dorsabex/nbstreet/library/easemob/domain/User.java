/*
 * One chat friend, identified only by the username that keys the contact map.
 */
package com.dorsabex.nbstreet.library.easemob.domain;

/**
 * 环信好友
 */
public class User {
    /**
     * 环信用户名
     */
    private String username;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
