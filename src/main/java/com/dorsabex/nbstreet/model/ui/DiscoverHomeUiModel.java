/*
 * Assembles the discover page sections as seven public lists; myCollage and newestActive share one
 * element type, and this class itself is not declared Serializable.
 */
package com.dorsabex.nbstreet.model.ui;

import java.util.List;

public class DiscoverHomeUiModel {
	public List<DiscoverSpecialActiveUiModel> specialActive;
	public List<DiscoverNewestActiveUiModel> myCollage;
	public List<DiscoverUserFindMoudleUiModel> userFindMoudle;
	public List<DiscoverHotTopicUiModel> hotTopic;
	public List<DiscoverHotStudentUiModel> hotStudent;
	public List<DiscoverHotCompanyUiModel> hotCompany;
	public List<DiscoverNewestActiveUiModel> newestActive;
}
