/*
 * Holds a company's id, name and picture as three public strings.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverHotCompanyUiModel implements Serializable{
	public String companyId;
	public String companyName;
	public String companyPic;
}
