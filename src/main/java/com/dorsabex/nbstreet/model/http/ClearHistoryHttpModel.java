/*
 * Maps a clear-history reply to ClearHistoryUiModel: success when statu contains "success", faild
 * otherwise, including when statu is null.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.ClearHistoryUiModel;

public class ClearHistoryHttpModel {
    private String statu;

    public static ClearHistoryUiModel toUiModel(ClearHistoryHttpModel httpModel) {
        if (httpModel.statu != null && httpModel.statu.contains("success")) {
            return ClearHistoryUiModel.success;
        }
        return ClearHistoryUiModel.faild;
    }
}
