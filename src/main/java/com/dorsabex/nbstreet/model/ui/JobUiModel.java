/*
 * Flat public bean for one job, with its company details and flags. recommendJobs nests further
 * JobUiModel instances, so serializing a job also writes every recommended job and their own
 * lists.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class JobUiModel implements Serializable {

	public String jobId;
	public String jobName;
	public String jobMoney;
	public String degree;
	public String workExp;
	public String addTime;
	public String addr;
	public String jobRequire;

	public String companyId;
	public String companyImg;
	public String companyName;
	public String companyScope;
	public String companyIndustryName;
	public String jobCompanyPic;

	/**
	 * The primitive flags default to false when unset.
	 */
	public boolean isDeliver;
	public boolean isLove;
	public boolean safeguardGold;

	public boolean isFriend;
	public String companyEasemobId;
	public String property;

	public List<JobUiModel> recommendJobs;
}
