/*
 * Pairs one userMoudleName with its list of DiscoverMoudleListUiModel entries.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class DiscoverUserFindMoudleUiModel implements Serializable{
	public String userMoudleName;
	public List<DiscoverMoudleListUiModel> moudleList;
}
