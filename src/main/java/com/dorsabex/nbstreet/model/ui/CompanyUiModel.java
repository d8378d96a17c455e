/*
 * Full company record: descriptive strings, a list of JobUiModel openings, a list of image strings
 * and a companyIsLove flag that stays false until set.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class CompanyUiModel implements Serializable{
	public String companyId;
	public String companyImg;
	public String companyName;
	public String companyPhoneNumber;
	public String companyIndustryName;
	public String companyScope;
	public String companyDesc;
	public List<JobUiModel> companyJobs;

	public List<String> companyImages;

	public boolean companyIsLove;
}
