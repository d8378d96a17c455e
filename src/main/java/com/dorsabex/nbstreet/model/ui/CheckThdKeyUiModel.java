/*
 * Wraps a single public userId string with no accessors or checks.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class CheckThdKeyUiModel implements Serializable{
    public String userId;
}
