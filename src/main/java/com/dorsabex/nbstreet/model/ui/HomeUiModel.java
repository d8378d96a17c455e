/*
 * Holds one home-screen section: a type tag and five public lists of jobs, companies and users.
 * Each type value carries a label and a drawable resource.
 */
package com.dorsabex.nbstreet.model.ui;

import com.dorsabex.nbstreet.R;

import java.io.Serializable;
import java.util.List;

public class HomeUiModel implements Serializable  {
	/**
	 * Public and mutable, null until set; nothing ties its value to which of the lists is
	 * non-null.
	 */
	public RecommonDataType type;

	public List<JobUiModel> joblList;
	public List<CompanyUiModel> companyList;
	/**
	 * friendList, peopleList and matchPeopleList share the UserUiModel element type, so the list a
	 * user sits in, not the element itself, says which group it belongs to.
	 */
	public List<UserUiModel> friendList;
	public List<UserUiModel> peopleList;
	public List<UserUiModel> matchPeopleList;

	/**
	 * Each constant fixes a display label and a drawable id from the app's R class. Enums
	 * serialize by constant name, so desc and res are not written and come back from the constant
	 * itself.
	 */
	public enum RecommonDataType implements Serializable {
		recommonJob("推荐职位", R.drawable.main_home_recommentjob),
		recommonCompany("推荐企业", R.drawable.main_home_recommentcompany),
		recommonFriend("推荐好友", R.drawable.main_home_recommentfriend),
		recommonPeople("推荐人才", R.drawable.main_home_recommentpeople),
		matchPeople("匹配人才", R.drawable.main_home_matchpeople);

		private String desc;
		private int res;

		private RecommonDataType(String desc, int res) {
			this.desc = desc;
			this.res = res;
		}

		public String getDesc() {
			return desc;
		}

		public int getRes() {
			return res;
		}
	}
}
