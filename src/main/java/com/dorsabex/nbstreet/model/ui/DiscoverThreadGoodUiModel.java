package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

/**
 * One like of a topic thread, as listed by getTopicThreadGoodList (same shape as a dynamic's
 * goods entry).
 */
public class DiscoverThreadGoodUiModel implements Serializable {

    private String goodUserName;

    public String getGoodUserName() {
        return goodUserName;
    }
}
