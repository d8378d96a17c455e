/*
 * A two-valued result; enums serialize by constant name, so renaming a constant breaks stored
 * values.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public enum ClearHistoryUiModel implements Serializable{
    success, faild
}
