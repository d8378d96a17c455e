/*
 * Holds a student's id, picture, school name and true name as public strings.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class DiscoverHotStudentUiModel implements Serializable{
	public String studentId;
	public String studentPic;
	public String studentSchoolName;
	public String studentTrueName;
}
