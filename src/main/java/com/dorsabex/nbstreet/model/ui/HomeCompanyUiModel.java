/*
 * Serializable type with no fields, so an instance carries no state.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class HomeCompanyUiModel implements Serializable {
}
