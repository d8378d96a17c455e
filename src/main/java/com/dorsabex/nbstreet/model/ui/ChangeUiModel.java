/*
 * Carries a phone number and password as two public mutable strings, with no accessors.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class ChangeUiModel implements Serializable{
    public String userPhoneNumber;
    public String userPassword;
}
