/*
 * Holds a user's detail view as public fields that cover both student and company data, plus a
 * friend flag and a list of UserDynamicUiModel entries that stays null until assigned.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class UserDetailUiModel implements Serializable {
    public String studentPaperId;
    public String studentPic;
    public String studentSex;
    public String studentTrueName;
    public String studentSchoolName;
    public String studentMajorName;
    public String studentGrade;
    public String companyName;
    public String companyScope;
    public String companyIndustry;
    public String companyPic;
    public boolean isFriend;
    public String studentLabel;
    public String userType;
    public List<UserDynamicUiModel> dynamics;
}
