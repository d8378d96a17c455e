/*
 * Wraps a single public checkcode string with no accessors or checks.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class CheckCodeUiModel implements Serializable{
    public String checkcode;
}
