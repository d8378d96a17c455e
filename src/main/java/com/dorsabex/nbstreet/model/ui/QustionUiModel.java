/*
 * Groups question entries under one module name; each entry holds an id and a title, and both
 * fields start null.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class QustionUiModel implements Serializable {
	private String moduleName;
	private List<QuestionsListEntity> questionsList;

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setQuestionsList(List<QuestionsListEntity> questionsList) {
		this.questionsList = questionsList;
	}

	public String getModuleName() {
		return moduleName;
	}

	public List<QuestionsListEntity> getQuestionsList() {
		return questionsList;
	}

	/**
	 * Static nested, unlike most entity types in this package, so it can be created without a
	 * QustionUiModel instance and serializes on its own.
	 */
	public static class QuestionsListEntity implements Serializable{
		private String questionId;
		private String questionTitle;

		public void setQuestionId(String questionId) {
			this.questionId = questionId;
		}

		public void setQuestionTitle(String questionTitle) {
			this.questionTitle = questionTitle;
		}

		public String getQuestionId() {
			return questionId;
		}

		public String getQuestionTitle() {
			return questionTitle;
		}
	}

}
