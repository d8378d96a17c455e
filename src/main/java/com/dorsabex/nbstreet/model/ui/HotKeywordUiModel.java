/*
 * Holds a public list of hot keyword strings, null until assigned.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class HotKeywordUiModel implements Serializable {

	public List<String> hotKeywords;
}
