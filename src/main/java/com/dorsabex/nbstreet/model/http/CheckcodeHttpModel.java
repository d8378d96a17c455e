/*
 * Carries a check code string from an HTTP response; toUiModel copies it into a fresh
 * CheckCodeUiModel.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.CheckCodeUiModel;

public class CheckcodeHttpModel {

    private String checkcode;

    /**
     * A null httpModel throws NullPointerException; a null checkcode is copied through unchanged.
     */
    public static CheckCodeUiModel toUiModel(CheckcodeHttpModel httpModel) {
        CheckCodeUiModel checkCodeUiModel = new CheckCodeUiModel();

        checkCodeUiModel.checkcode = httpModel.getCheckcode();

        return checkCodeUiModel;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getCheckcode() {
        return checkcode;
    }
}
