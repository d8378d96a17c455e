/*
 * Holds a public, directly mutable list of history strings, null until assigned.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class HistoryUiModel implements Serializable {
	public List<String> historyArray;
}
