/*
 * Holds the hot search keyword list from a response, and toUiModel hands the same list reference,
 * not a copy, to a new HotKeywordUiModel; a null httpModel throws.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.HotKeywordUiModel;

import java.util.List;

public class HotKeywordHttpModel {

    private List<String> hotKeywords;

    public static HotKeywordUiModel toUiModel(HotKeywordHttpModel httpModel) {
        HotKeywordUiModel hotKeywordUiModel = new HotKeywordUiModel();
        hotKeywordUiModel.hotKeywords = httpModel.getHotKeywords();
        return hotKeywordUiModel;
    }

    public void setHotKeywords(List<String> hotKeywords) {
        this.hotKeywords = hotKeywords;
    }

    public List<String> getHotKeywords() {
        return hotKeywords;
    }
}
