/*
 * Serializable type with no fields, so an instance carries no state at all.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class InstruUiModel implements Serializable  {
}
