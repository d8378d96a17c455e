/*
 * Carries three counts, browse, friend and dynamic, each held as a String.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class CountUiModel implements Serializable{

    /**
     * The counts are text, not numbers, so adding or comparing them needs Integer.parseInt or
     * similar, which throws NumberFormatException on null or non-numeric values.
     */
    private String browseCount;
    private String friendCount;
    private String dynamicCount;

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public String getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(String dynamicCount) {
        this.dynamicCount = dynamicCount;
    }
}
