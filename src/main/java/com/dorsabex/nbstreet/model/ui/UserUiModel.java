/*
 * Holds a user record as public fields with no accessors, so any code holding an instance can read
 * or replace each value directly.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class UserUiModel implements Serializable {

    public String id;
    public String userType;
    public String userPhoneNumber;
    public String userId;
    public String userPassword;
    public String matchingAmount;
    public String studenttype;
    public String studentTrueName;
    public String studentMajorName;
    public String studentSchoolName;
    public String studentSex;
    public String studentBirthDay;
    public String studentPic;
    public String studentStatu;
    public String studentPaperId;
    public String studentNickName;
    public String studentCityName;
    public String studentGrade;

    /**
     * The company fields share the class with the student fields above; nothing here checks
     * userType against which group is filled.
     */
    public String companyName;
    public String companyPic;
    public String companyScale;
    public String companyIndustryName;
    public String companyDesc;
    public String companyPaper1;
    public String companyPaper2;
    public String companyPaper3;
    /**
     * The array is stored as assigned, so it may be null, and its elements can be changed through
     * the field by any holder.
     */
    public String[] companyImage;
}
