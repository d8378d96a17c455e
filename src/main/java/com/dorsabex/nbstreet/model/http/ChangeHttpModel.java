/*
 * Holds a phone number and password read from an HTTP response and converts them to the UI model.
 * toUiModel copies both string references into a new ChangeUiModel and leaves the source object
 * unchanged.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.ChangeUiModel;

public class ChangeHttpModel {

    private String userPassword;
    private String userPhoneNumber;

    /**
     * A null httpModel throws NullPointerException at the first getter; null fields are copied
     * through as null.
     */
    public static ChangeUiModel toUiModel(ChangeHttpModel httpModel) {
        ChangeUiModel changeUiModel = new ChangeUiModel();

        changeUiModel.userPhoneNumber = httpModel.getUserPhoneNumber();
        changeUiModel.userPassword = httpModel.getUserPassword();

        return changeUiModel;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }
}
