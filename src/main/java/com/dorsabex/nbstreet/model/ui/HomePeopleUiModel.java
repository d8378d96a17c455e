/*
 * Wraps a list of person entries, each a bean of id, image, school, true name, grade, phone number
 * and major strings. DatasEntity is a non-static inner class, so it needs a HomePeopleUiModel
 * instance to be created, and serializing it also writes that outer model. It is a separate type
 * from HomeJobUiModel.DatasEntity despite the shared simple name, so imports must pick the right
 * one.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class HomePeopleUiModel implements Serializable {
	private List<DatasEntity> datas;

	public void setDatas(List<DatasEntity> datas) {
		this.datas = datas;
	}

	public List<DatasEntity> getDatas() {
		return datas;
	}

	public class DatasEntity implements Serializable{
		private String paperId;
		private String paperImage;
		private String paperSchoolName;
		private String paperTrueName;
		/**
		 * paperGrade, like the other fields, is free text with no range check.
		 */
		private String paperGrade;

		public String getPaperGrade() {
			return paperGrade;
		}

		public void setPaperGrade(String paperGrade) {
			this.paperGrade = paperGrade;
		}

		/**
		 * These two fields are declared after the grade accessors but belong to the same entity,
		 * and their position has no effect on behaviour.
		 */
		private String paperPhoneNumber;
		private String paperMajorName;

		public void setPaperPhoneNumber(String paperPhoneNumber) {
			this.paperPhoneNumber = paperPhoneNumber;
		}

		public void setPaperSchoolName(String paperSchoolName) {
			this.paperSchoolName = paperSchoolName;
		}

		public void setPaperImage(String paperImage) {
			this.paperImage = paperImage;
		}

		public void setPaperTrueName(String paperTrueName) {
			this.paperTrueName = paperTrueName;
		}

		public void setPaperId(String paperId) {
			this.paperId = paperId;
		}

		public void setPaperMajorName(String paperMajorName) {
			this.paperMajorName = paperMajorName;
		}

		public String getPaperPhoneNumber() {
			return paperPhoneNumber;
		}

		public String getPaperSchoolName() {
			return paperSchoolName;
		}

		public String getPaperImage() {
			return paperImage;
		}

		public String getPaperTrueName() {
			return paperTrueName;
		}

		public String getPaperId() {
			return paperId;
		}

		public String getPaperMajorName() {
			return paperMajorName;
		}
	}
}
