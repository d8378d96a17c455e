/*
 * Holds a user account response that mixes student and company fields, and converts it to
 * UserUiModel. userType decides which group of fields is copied. toUiModel always copies id,
 * userType, userId, userPassword, userPhoneNumber and companyImage. It copies the student fields
 * when userType equals "学生"; otherwise it copies the company fields, but only when companyName is
 * non-null, and then sets userType to "企业". toUiModelList maps a list element by element through
 * toUiModel.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHttpModel implements Serializable {

    private String companyDesc;

    private String studentGrade;
    private String userType;
    /**
     * These company fields are typed Object, but toUiModel casts each one to String. A non-null
     * value of any other type therefore throws ClassCastException during conversion.
     */
    private Object companyIndustryName;
    private Object companyName;
    private Object companyPaper1;
    private Object companyPaper2;
    private Object companyPaper3;
    private Object companyPic;
    private Object companyScale;
    /**
     * toUiModel assigns this array reference as it is, so the UI model and this object share the
     * same array.
     */
    private String[] companyImage;
    private String id;
    private String studentBirthDay;
    private String studentCityName;
    private String studentMajorName;
    private String studentNickName;
    private String studentPaperId;
    private String studentPic;
    private String studentSchoolName;
    private String studentSex;
    private String studentStatu;
    private String studentTrueName;
    private String userId;
    private String userPassword;
    private String userPhoneNumber;

    /**
     * httpModel must not be null. For example, if userType is "学生", only the student fields are
     * copied and the company fields stay unset. If userType is some other value and companyName is
     * set, the company fields are copied and userType becomes "企业". If companyName is null, only
     * the always-copied fields are filled and userType keeps its input value.
     */
    public static UserUiModel toUiModel(UserHttpModel httpModel) {
        UserUiModel uiModel = new UserUiModel();
        uiModel.id = httpModel.id;
        uiModel.userType = httpModel.userType;
        uiModel.userId = httpModel.userId;
        uiModel.userPassword = httpModel.userPassword;
        uiModel.userPhoneNumber = httpModel.userPhoneNumber;
        uiModel.companyImage = httpModel.companyImage;
        // A null userType skips both branches, leaving just the always-copied fields.
        if (uiModel.userType != null) {
            // An exact, case-sensitive String.equals match. Any other text, including the same
            // word with surrounding spaces, falls through to the company branch.
            if (uiModel.userType.equals("学生")) {
                uiModel.studentSex = httpModel.studentSex;
                uiModel.studentSchoolName = httpModel.studentSchoolName;
                uiModel.studentMajorName = httpModel.studentMajorName;
                uiModel.studentBirthDay = httpModel.studentBirthDay;
                uiModel.studentCityName = httpModel.studentCityName;
                uiModel.studentNickName = httpModel.studentNickName;
                uiModel.studentPic = httpModel.studentPic;
                uiModel.studentStatu = httpModel.studentStatu;
                uiModel.studentTrueName = httpModel.studentTrueName;
                uiModel.studentPaperId = httpModel.studentPaperId;
                uiModel.studentGrade = httpModel.studentGrade;
            } else {
                // Only companyName gates the company branch. If it is null, the other company
                // fields are not copied even when they hold values, and companyDesc is not copied
                // either.
                if (httpModel.companyName != null) {
                    // Casting null to String yields null, so unset company fields carry over as
                    // null without an exception.
                    uiModel.companyPic = (String) httpModel.companyPic;
                    uiModel.companyScale = (String) httpModel.companyScale;
                    uiModel.companyIndustryName = (String) httpModel.companyIndustryName;
                    uiModel.companyName = (String) httpModel.companyName;
                    uiModel.companyPaper1 = (String) httpModel.companyPaper1;
                    uiModel.companyPaper2 = (String) httpModel.companyPaper2;
                    uiModel.companyPaper3 = (String) httpModel.companyPaper3;
                    uiModel.companyDesc = httpModel.companyDesc;
                    // This overwrites the userType copied at the start. The UI model's type
                    // therefore differs from the input's type whenever this branch runs.
                    uiModel.userType = "企业";
                }
            }
        }
        return uiModel;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    /**
     * Produces one UI model per input, each converted by toUiModel. The input list must not be null, since
     * the loop dereferences it.
     */
    public static List<UserUiModel> toUiModelList(List<UserHttpModel> httpModelList) {
        List<UserUiModel> uiModelList = new ArrayList<>();
        for (UserHttpModel model : httpModelList) {
            uiModelList.add(toUiModel(model));
        }
        return uiModelList;
    }

    /**
     * These setters accept any Object, but toUiModel later casts the stored value to String. Only
     * String or null values convert without an exception.
     */
    public void setCompanyIndustryName(Object companyIndustryName) {
        this.companyIndustryName = companyIndustryName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPaper1(Object companyPaper1) {
        this.companyPaper1 = companyPaper1;
    }

    public void setCompanyPaper2(Object companyPaper2) {
        this.companyPaper2 = companyPaper2;
    }

    public void setCompanyPaper3(Object companyPaper3) {
        this.companyPaper3 = companyPaper3;
    }

    public void setCompanyPic(Object companyPic) {
        this.companyPic = companyPic;
    }

    public void setCompanyScale(Object companyScale) {
        this.companyScale = companyScale;
    }

    public void setStudentBirthDay(String studentBirthDay) {
        this.studentBirthDay = studentBirthDay;
    }

    public void setStudentCityName(String studentCityName) {
        this.studentCityName = studentCityName;
    }

    public void setStudentMajorName(String studentMajorName) {
        this.studentMajorName = studentMajorName;
    }

    public void setStudentNickName(String studentNickName) {
        this.studentNickName = studentNickName;
    }

    public void setStudentPaperId(String studentPaperId) {
        this.studentPaperId = studentPaperId;
    }

    public void setStudentPic(String studentPic) {
        this.studentPic = studentPic;
    }

    public void setStudentSchoolName(String studentSchoolName) {
        this.studentSchoolName = studentSchoolName;
    }

    public void setStudentSex(String studentSex) {
        this.studentSex = studentSex;
    }

    public void setStudentStatu(String studentStatu) {
        this.studentStatu = studentStatu;
    }

    public void setStudentTrueName(String studentTrueName) {
        this.studentTrueName = studentTrueName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Object getCompanyIndustryName() {
        return companyIndustryName;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public Object getCompanyPaper1() {
        return companyPaper1;
    }

    public Object getCompanyPaper2() {
        return companyPaper2;
    }

    public Object getCompanyPaper3() {
        return companyPaper3;
    }

    public Object getCompanyPic() {
        return companyPic;
    }

    public Object getCompanyScale() {
        return companyScale;
    }

    public String getStudentBirthDay() {
        return studentBirthDay;
    }

    public String getStudentCityName() {
        return studentCityName;
    }

    public String getStudentMajorName() {
        return studentMajorName;
    }

    public String getStudentNickName() {
        return studentNickName;
    }

    public String getStudentPaperId() {
        return studentPaperId;
    }

    public String getStudentPic() {
        return studentPic;
    }

    public String getStudentSchoolName() {
        return studentSchoolName;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public String getStudentStatu() {
        return studentStatu;
    }

    public String getStudentTrueName() {
        return studentTrueName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are visible in
     * this object and in any UI model built from it.
     */
    public String[] getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(String[] companyImage) {
        this.companyImage = companyImage;
    }

    public String getStudentGrade() {
        return studentGrade;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }
}
