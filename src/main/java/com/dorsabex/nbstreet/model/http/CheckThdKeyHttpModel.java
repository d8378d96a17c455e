/*
 * Carries a user id from an HTTP response; toUiModel copies it into a fresh CheckThdKeyUiModel.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.CheckThdKeyUiModel;

public class CheckThdKeyHttpModel {

    private String userId;

    /**
     * A null httpModel throws NullPointerException; a null userId is copied as null.
     */
    public static CheckThdKeyUiModel toUiModel(CheckThdKeyHttpModel httpModel) {
        CheckThdKeyUiModel checkCodeUiModel = new CheckThdKeyUiModel();

        checkCodeUiModel.userId = httpModel.getUserId();

        return checkCodeUiModel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
