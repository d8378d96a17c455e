/*
 * Holds a list of history strings from an HTTP response and hands it to a HistoryUiModel.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.HistoryUiModel;

import java.util.List;

public class HistoryHttpModel {
    private List<String> historyArray;

    /**
     * The list is assigned by reference, so null stays null and the UI model shares the same list
     * object.
     */
    public static HistoryUiModel toUiModel(HistoryHttpModel httpModel) {
        HistoryUiModel historyUiModel = new HistoryUiModel();
        historyUiModel.historyArray = httpModel.historyArray;
        return historyUiModel;
    }

    public void setHistoryArray(List<String> historyArray) {
        this.historyArray = historyArray;
    }

    public List<String> getHistoryArray() {
        return historyArray;
    }
}
