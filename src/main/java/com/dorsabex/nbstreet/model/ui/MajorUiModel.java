package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

/**
 * One group of json/major.json with its sub-items.
 */
public class MajorUiModel implements Serializable {

    private String name;
    private List<String> subs;

    public String getName() {
        return name;
    }

    public List<String> getSubs() {
        return subs;
    }
}
