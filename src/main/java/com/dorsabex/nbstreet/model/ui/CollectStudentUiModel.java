/*
 * Bundles two lists, loved jobs and loved companies; each stays null until assigned.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class CollectStudentUiModel implements Serializable{
	public List<CollectJobUiModel> loveJobs;
	public List<CollectCompanyUiModel> loveCompanys;
}
