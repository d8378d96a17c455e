/*
 * Holds a user-profile response and flattens it into a UserDetailUiModel. The response carries
 * either student or company details, a friendship flag, a phone number, and groups of posts, where
 * each group shares one time value. toUiModel chooses the profile kind only by whether studentInfo
 * is present, then copies that side's fields. It then unrolls every group into one
 * UserDynamicUiModel per post, each stamped with its group's time. The three nested entity classes
 * are non-static inner classes, and ListEntity is nested inside DynamicListEntity.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.UserDetailUiModel;
import com.dorsabex.nbstreet.model.ui.UserDynamicUiModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserDetailHttpModel implements Serializable {

    /**
     * When this is non-null, toUiModel treats the user as a student and never reads companyInfo.
     */
    private StudentInfoEntity studentInfo;
    private CompanyInfoEntity companyInfo;
    private List<DynamicListEntity> dynamicList;
    /**
     * Exposed through setIsFriend and getIsFriend rather than the usual boolean accessor names.
     * toUiModel reads the field directly. As a primitive, it defaults to false.
     */
    private boolean isFriend;
    /**
     * toUiModel does not copy this value, so callers that need it must read getPhoneNumber on this
     * object.
     */
    private String phoneNumber;

    public void setIsFriend(boolean friend) {
        isFriend = friend;
    }

    public void setStudentInfo(StudentInfoEntity studentInfo) {
        this.studentInfo = studentInfo;
    }

    public void setCompanyInfo(CompanyInfoEntity companyInfo) {
        this.companyInfo = companyInfo;
    }

    public void setDynamicList(List<DynamicListEntity> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public StudentInfoEntity getStudentInfo() {
        return studentInfo;
    }

    public CompanyInfoEntity getCompanyInfo() {
        return companyInfo;
    }

    public List<DynamicListEntity> getDynamicList() {
        return dynamicList;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }


    /**
     * toUiModel reads this only on the company branch, that is, whenever studentInfo is null. All
     * four of its fields are copied there.
     */
    public class CompanyInfoEntity implements Serializable {

        private String companyPic;
        private String companyName;
        private String companyIndustry;
        private String companyScope;

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyIndustry(String companyIndustry) {
            this.companyIndustry = companyIndustry;
        }

        public void setCompanyScope(String companyScope) {
            this.companyScope = companyScope;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyIndustry() {
            return companyIndustry;
        }

        public String getCompanyScope() {
            return companyScope;
        }
    }

    /**
     * Its mere presence selects the student branch of toUiModel, which copies all eight fields,
     * including studentGrade and studentPaperId.
     */
    public class StudentInfoEntity implements Serializable {

        private String studentTrueName;
        private String studentLabel;
        private String studentMajorName;
        private String studentPic;
        private String studentSex;
        private String studentSchoolName;
        private String studentGrade;
        private String studentPaperId;

        public void setStudentPic(String studentPic) {
            this.studentPic = studentPic;
        }

        public void setStudentTrueName(String studentTrueName) {
            this.studentTrueName = studentTrueName;
        }

        public void setStudentLabel(String studentLabel) {
            this.studentLabel = studentLabel;
        }

        public void setStudentSex(String studentSex) {
            this.studentSex = studentSex;
        }

        public void setStudentSchoolName(String studentSchoolName) {
            this.studentSchoolName = studentSchoolName;
        }

        public void setStudentMajorName(String studentMajorName) {
            this.studentMajorName = studentMajorName;
        }

        public String getStudentPic() {
            return studentPic;
        }

        public String getStudentTrueName() {
            return studentTrueName;
        }

        public String getStudentLabel() {
            return studentLabel;
        }

        public String getStudentSex() {
            return studentSex;
        }

        public String getStudentSchoolName() {
            return studentSchoolName;
        }

        public String getStudentMajorName() {
            return studentMajorName;
        }

        public String getStudentGrade() {
            return studentGrade;
        }

        public void setStudentGrade(String studentGrade) {
            this.studentGrade = studentGrade;
        }

        public void setStudentPaperId(String studentPaperId) {
            this.studentPaperId = studentPaperId;
        }

        public String getStudentPaperId() {
            return studentPaperId;
        }
    }

    /**
     * A group of posts that share one time value. toUiModel repeats that time on every post it
     * produces from the group.
     */
    public class DynamicListEntity implements Serializable {

        private String time;
        /**
         * May be null or empty. toUiModel then skips the group, so its time appears nowhere in the
         * result.
         */
        private List<ListEntity> list;

        public void setTime(String time) {
            this.time = time;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getTime() {
            return time;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One post: an id, its text and a list of image strings. toUiModel maps each one to
         * exactly one UserDynamicUiModel.
         */
        public class ListEntity implements Serializable {

            private String dynamicId;
            private String dynamicText;
            private List<String> dynamicImages;

            public void setDynamicId(String dynamicId) {
                this.dynamicId = dynamicId;
            }

            public void setDynamicText(String dynamicText) {
                this.dynamicText = dynamicText;
            }

            public void setDynamicImages(List<String> dynamicImages) {
                this.dynamicImages = dynamicImages;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public String getDynamicText() {
                return dynamicText;
            }

            public List<String> getDynamicImages() {
                return dynamicImages;
            }
        }
    }

    /**
     * httpModel must not be null. If studentInfo is null, companyInfo must be non-null, because
     * the company branch dereferences it without a check.
     */
    public static UserDetailUiModel toUiModel(UserDetailHttpModel httpModel) {
        UserDetailUiModel uiModel = new UserDetailUiModel();
        uiModel.isFriend = httpModel.isFriend;
        // user type "2" is a student, "1" a company
        if (httpModel.studentInfo != null) {
            uiModel.studentTrueName = httpModel.studentInfo.getStudentTrueName();
            uiModel.studentLabel = httpModel.studentInfo.getStudentLabel();
            uiModel.studentMajorName = httpModel.studentInfo.getStudentMajorName();
            uiModel.studentPic = httpModel.studentInfo.getStudentPic();
            uiModel.studentSchoolName = httpModel.studentInfo.getStudentSchoolName();
            uiModel.studentSex = httpModel.studentInfo.getStudentSex();
            uiModel.studentGrade = httpModel.studentInfo.getStudentGrade();
            uiModel.studentPaperId = httpModel.studentInfo.getStudentPaperId();
            uiModel.userType = "2";
        } else {
            // This branch runs whenever studentInfo is null. A response with neither part set
            // throws a NullPointerException here.
            uiModel.companyIndustry = httpModel.companyInfo.getCompanyIndustry();
            uiModel.companyName = httpModel.companyInfo.getCompanyName();
            uiModel.companyPic = httpModel.companyInfo.getCompanyPic();
            uiModel.companyScope = httpModel.companyInfo.getCompanyScope();
            uiModel.userType = "1";
        }
        // dynamics is always assigned a non-null list, which is empty when there are no groups or
        // when every group is empty.
        List<UserDynamicUiModel> dynamics = new ArrayList<>();
        if (httpModel.dynamicList != null && httpModel.dynamicList.size() != 0 ) {
            for (DynamicListEntity item : httpModel.dynamicList) {
                // A group whose list is null or empty adds nothing. Its time is dropped instead of
                // producing an entry with no post.
                if (item.getList() == null || item.getList().size() == 0) {
                    continue;
                }
                // For example, a group at time T1 with two posts, followed by a group at T2 with
                // one post, gives three entries in the order T1, T1, T2.
                for (DynamicListEntity.ListEntity item2 : item.getList()) {
                    UserDynamicUiModel dynamic = new UserDynamicUiModel();
                    dynamic.setTime(item.getTime());
                    dynamic.setDetail(item2.getDynamicText());
                    dynamic.setImg(item2.getDynamicImages());
                    dynamic.setDynamicId(item2.getDynamicId());
                    dynamics.add(dynamic);
                }
            }
        }
        uiModel.dynamics = dynamics;
        return uiModel;
    }

}
