/*
 * Wraps a list of job entries; each entry holds display strings for job name, company, pay,
 * address, degree, picture and add time, plus one boolean flag. DatasEntity is a non-static inner
 * class, so entries are created through a HomeJobUiModel instance. Serializing one entry also
 * writes that outer model and the whole list.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class HomeJobUiModel implements Serializable{
	private List<DatasEntity> datas;

	public void setDatas(List<DatasEntity> datas) {
		this.datas = datas;
	}

	public List<DatasEntity> getDatas() {
		return datas;
	}

	public class DatasEntity implements Serializable{
		private String jobName;
		private String jobCompanyName;
		private String jobId;
		/**
		 * Pay is kept as a plain string, as are degree and add time. Nothing here parses or checks
		 * their format, so any numeric or date use must parse them first.
		 */
		private String jobMoney;
		private String jobAddr;
		private String jobDegree;
		private String jobCompanyPic;
		private String addtime;
		/**
		 * A primitive boolean, so it defaults to false and can never be null; an unset value reads
		 * the same as an explicit false.
		 */
		private boolean jobIsLove;

		public String getJobCompanyPic() {
			return jobCompanyPic;
		}

		public void setJobCompanyPic(String jobCompanyPic) {
			this.jobCompanyPic = jobCompanyPic;
		}

		public String getAddtime() {
			return addtime;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public void setJobName(String jobName) {
			this.jobName = jobName;
		}

		public void setJobCompanyName(String jobCompanyName) {
			this.jobCompanyName = jobCompanyName;
		}

		public void setJobId(String jobId) {
			this.jobId = jobId;
		}

		public void setJobMoney(String jobMoney) {
			this.jobMoney = jobMoney;
		}

		public void setJobAddr(String jobAddr) {
			this.jobAddr = jobAddr;
		}

		public void setJobDegree(String jobDegree) {
			this.jobDegree = jobDegree;
		}

		public void setJobIsLove(boolean jobIsLove) {
			this.jobIsLove = jobIsLove;
		}

		public String getJobName() {
			return jobName;
		}

		public String getJobCompanyName() {
			return jobCompanyName;
		}

		public String getJobId() {
			return jobId;
		}

		public String getJobMoney() {
			return jobMoney;
		}

		public String getJobAddr() {
			return jobAddr;
		}

		public String getJobDegree() {
			return jobDegree;
		}

		public boolean getJobIsLove() {
			return jobIsLove;
		}
	}
}
