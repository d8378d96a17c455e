/*
 * Carries the home feed response as a list of labelled sections and flattens it into HomeUiModel
 * entries for display. Each DatasEntity pairs a typeName label with a list of SubDatasEntity rows,
 * and each row is one wide record that holds job, company, user and paper fields side by side.
 * toUiModelList walks the sections in order and picks a branch by the label. That branch copies
 * only the field group it needs into JobUiModel, UserUiModel or CompanyUiModel objects, and wraps
 * them in one HomeUiModel whose type enum tells the screen which list to read.
 */
package com.dorsabex.nbstreet.model.http;

import android.content.Context;

import com.dorsabex.nbstreet.model.ui.CompanyUiModel;
import com.dorsabex.nbstreet.model.ui.HomeUiModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;
import com.dorsabex.nbstreet.model.ui.UserUiModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页相关数据（整合ui model）
 */
public class HomeHttpModel implements Serializable {
    /**
     * Sections of the home feed in response order. toUiModelList reads this list without a null
     * check, so it must be set before conversion.
     */
    private List<DatasEntity> datas;

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public static HomeUiModel toUiModel(HomeHttpModel httpModel) {
        HomeUiModel model = new HomeUiModel();
        return model;
    }

    /**
     * Builds one HomeUiModel for each section whose label equals one of five known values, keeping
     * response order. Sections with any other label add nothing, so three sections where one label
     * is unknown yield a list of two. httpModel, its datas list and every section's typeName must
     * be non-null, because each is dereferenced directly; a null typeName throws
     * NullPointerException at the first equals call.
     */
    public static List<HomeUiModel> toUiModelList(Context context, HomeHttpModel httpModel) {
        List<HomeUiModel> homeUiModelList = new ArrayList<>();
        for (int i = 0; i < httpModel.getDatas().size(); i++) {
            // A fresh HomeUiModel is created for every section, but it reaches the result only
            // from inside a matching branch.
            HomeUiModel homeUiModel = new HomeUiModel();
            DatasEntity data = httpModel.getDatas().get(i);
            // The label is compared with String.equals against exact literals, so any difference
            // in characters or surrounding whitespace sends the section to no branch.
            String type = data.getTypeName();
            // Section mapped to recommonJob: each row's job fields become a JobUiModel, including
            // the job-level company name and picture; the row's separate company fields are not
            // read in this branch.
            if (type.equals("推荐职位")) {
                List<JobUiModel> jobUiList = new ArrayList<>();
                // A null or empty row list is accepted and leads to an empty job list instead of
                // an exception.
                if (data.getDatas() != null && data.getDatas().size() != 0) {
                    for (int j = 0; j < data.getDatas().size(); j++) {
                        DatasEntity.SubDatasEntity subData = data.getDatas().get(j);
                        JobUiModel model = new JobUiModel();
                        model.jobName = subData.getJobName();
                        model.companyName = subData.getJobCompanyName();
                        model.jobId = subData.getJobId();
                        model.jobMoney = subData.getJobMoney();
                        model.addr = subData.getJobAddr();
                        model.degree = subData.getJobDegree();
                        // jobIsLove is a primitive boolean, so a row on which it was never set is
                        // copied as false.
                        model.isLove = subData.getJobIsLove();
                        model.jobCompanyPic = subData.getJobCompanyPic();
                        jobUiList.add(model);
                    }
                }
                // Of the list fields, this branch assigns only joblList, and the type value tells
                // the consumer that this is the list to read.
                homeUiModel.type = HomeUiModel.RecommonDataType.recommonJob;
                // Either way joblList ends non-null: the built list when it has items, or a new
                // empty list otherwise, so consumers can iterate it without a null check.
                if (jobUiList != null && jobUiList.size() != 0) {
                    homeUiModel.joblList = jobUiList;
                } else {
                    homeUiModel.joblList = new ArrayList<>();
                }
                homeUiModelList.add(homeUiModel);
            } else if (type.equals("推荐人才")) {
                List<UserUiModel> peopleUiList = new ArrayList<>();
                if (data.getDatas() != null && data.getDatas().size() != 0) {
                    for (int j = 0; j < data.getDatas().size(); j++) {
                        DatasEntity.SubDatasEntity subData = data.getDatas().get(j);
                        UserUiModel model = new UserUiModel();
                        model.userId = subData.getPaperId();
                        model.studentPic = subData.getPaperImage();
                        model.studentTrueName = subData.getPaperTrueName();
                        model.userPhoneNumber = subData.getPaperPhoneNumber();
                        model.studentSchoolName = subData.getPaperSchoolName();
                        model.studentMajorName = subData.getPaperMajorName();
                        model.studentPaperId = subData.getPaperId();
                        model.studentGrade = subData.getPaperGrade();
                        peopleUiList.add(model);
                    }
                }
                // Results go to peopleList, which stays separate from matchPeopleList, so both
                // kinds of section can appear in one feed.
                homeUiModel.type = HomeUiModel.RecommonDataType.recommonPeople;
                if (peopleUiList != null && peopleUiList.size() != 0) {
                    homeUiModel.peopleList = peopleUiList;
                } else {
                    homeUiModel.peopleList = new ArrayList<>();
                }
                homeUiModelList.add(homeUiModel);
            } else if (type.equals("匹配人才")) {
                List<UserUiModel> peopleUiList = new ArrayList<>();
                if (data.getDatas() != null && data.getDatas().size() != 0) {
                    for (int j = 0; j < data.getDatas().size(); j++) {
                        DatasEntity.SubDatasEntity subData = data.getDatas().get(j);
                        UserUiModel model = new UserUiModel();
                        model.userId = subData.getPaperId();
                        model.studentPic = subData.getPaperImage();
                        model.studentTrueName = subData.getPaperTrueName();
                        model.userPhoneNumber = subData.getPaperPhoneNumber();
                        model.studentSchoolName = subData.getPaperSchoolName();
                        model.studentMajorName = subData.getPaperMajorName();
                        model.studentPaperId = subData.getPaperId();
                        model.studentGrade = subData.getPaperGrade();
                        model.matchingAmount = subData.getMatchingAmount();
                        peopleUiList.add(model);
                    }
                }
                homeUiModel.type = HomeUiModel.RecommonDataType.matchPeople;
                // As in the other branches, matchPeopleList is never left null; an empty section
                // gives an empty list.
                if (peopleUiList != null && peopleUiList.size() != 0) {
                    homeUiModel.matchPeopleList = peopleUiList;
                } else {
                    homeUiModel.matchPeopleList = new ArrayList<>();
                }
                homeUiModelList.add(homeUiModel);
            } else if (type.equals("推荐公司")) {
                List<CompanyUiModel> comUiList = new ArrayList<>();
                if (data.getDatas() != null && data.getDatas().size() != 0) {
                    for (int j = 0; j < data.getDatas().size(); j++) {
                        DatasEntity.SubDatasEntity subData = data.getDatas().get(j);
                        CompanyUiModel model = new CompanyUiModel();
                        model.companyName = subData.getCompanyName();
                        model.companyId = subData.getCompanyId();
                        model.companyScope = subData.getCompanyScope();
                        model.companyImg = subData.getCompanyImage();
                        model.companyIndustryName = subData.getCompanyIndustryName();
                        comUiList.add(model);
                    }
                }
                homeUiModel.type = HomeUiModel.RecommonDataType.recommonCompany;
                if (comUiList != null && comUiList.size() != 0) {
                    homeUiModel.companyList = comUiList;
                } else {
                    homeUiModel.companyList = new ArrayList<>();
                }
                homeUiModelList.add(homeUiModel);
            } else if (type.equals("推荐好友")) {
                List<UserUiModel> friendUiList = new ArrayList<>();
                if (data.getDatas() != null && data.getDatas().size() != 0) {
                    for (int j = 0; j < data.getDatas().size(); j++) {
                        DatasEntity.SubDatasEntity subData = data.getDatas().get(j);
                        UserUiModel model = new UserUiModel();
                        model.userId = subData.getUserId();
                        model.userPhoneNumber = subData.getUserEasemobUserName();
                        model.studentNickName = subData.getUserNickName();
                        model.studentSchoolName = subData.getUserSchoolName();
                        model.studentMajorName = subData.getUserMajorName();
                        model.studentPic = subData.getUserPic();
                        model.studentGrade = subData.getUserGrade();
                        friendUiList.add(model);
                    }
                }
                homeUiModel.type = HomeUiModel.RecommonDataType.recommonFriend;
                if (friendUiList != null && friendUiList.size() != 0) {
                    homeUiModel.friendList = friendUiList;
                } else {
                    homeUiModel.friendList = new ArrayList<>();
                }
                homeUiModelList.add(homeUiModel);
            }
        }
        // The result is never null. An input with no sections, or with only unknown labels, gives
        // an empty list.
        return homeUiModelList;
    }

    /**
     * One feed section. typeName decides which branch of toUiModelList reads it and which field
     * group of its rows matters. It is a non-static inner class, so each instance needs an
     * enclosing HomeHttpModel instance.
     */
    public class DatasEntity implements Serializable {

        /**
         * datas : [{"jobName":"asd","jobCompanyName":"asd","jobCompanyId":1,"jobMoney":1,"jobAddr":"asd","jobDegree":"asd","jobIsLove":true}]
         * typeName :
         */
        private String typeName;
        /**
         * Rows of this section. The list may be null or empty, and toUiModelList turns both cases
         * into an empty UI list.
         */
        private List<SubDatasEntity> datas;

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<SubDatasEntity> getDatas() {
            return datas;
        }

        public void setDatas(List<SubDatasEntity> datas) {
            this.datas = datas;
        }

        /**
         * Row record shared by all five section kinds. It holds job, company, user and paper
         * fields together; each branch of toUiModelList reads one group and ignores the rest for
         * that row. Being non-static, it is tied to an enclosing DatasEntity.
         */
        public class SubDatasEntity implements Serializable {

            /**
             * jobName : asd
             * jobCompanyName : asd
             * jobCompanyId : 1
             * jobMoney : 1
             * jobAddr : asd
             * jobDegree : asd
             * jobIsLove : true
             * jobcompanypic:公司图标
             */
            private String jobId;
            private String jobName;
            private String jobCompanyName;
            private String jobCompanyPic;
            private String jobMoney;
            private String jobAddr;
            private String jobDegree;
            /**
             * Primitive, so it defaults to false when never set. isJobIsLove and getJobIsLove both
             * return it.
             */
            private boolean jobIsLove;
            /**
             * Read only by the matchPeople branch, which copies it into
             * UserUiModel.matchingAmount.
             */
            private String matchingAmount;

            /**
             * companyName : 公司名字
             * companyId : 4001
             * companyScope : 5000-10000
             * companyImage : /img/logo1.png
             * companyIndustryName : 互联软件
             */
            private String companyName;
            private String companyId;
            private String companyScope;
            private String companyImage;
            private String companyIndustryName;

            /**
             * userId : 0
             * userNickName : 昵称
             * userEasemobUserName : 环信帐号
             * userSchoolName : 大学
             * userMajorName : 专业
             * userPic : ../../img/headPic.png
             */
            private String userId;
            private String userNickName;
            private String userEasemobUserName;
            private String userSchoolName;
            private String userMajorName;
            private String userPic;
            /**
             * Grade for friend rows; the recommonFriend branch copies it into studentGrade.
             */
            private String userGrade;

            /**
             * paperId : 是用户ID
             * paperImage : 图片
             * paperTrueName : 姓名
             * paperPhoneNumber : 手机号
             * paperSchoolName : 班级
             * paperMajorName : 年级/专业
             */
            private String paperId;
            private String paperImage;
            private String paperTrueName;
            private String paperPhoneNumber;
            private String paperSchoolName;
            private String paperMajorName;
            /**
             * Grade for the two people sections; it is copied into studentGrade along with the
             * other paper fields.
             */
            private String paperGrade;

            public String getJobCompanyPic() {
                return jobCompanyPic;
            }

            public void setJobCompanyPic(String jobCompanyPic) {
                this.jobCompanyPic = jobCompanyPic;
            }

            public String getUserGrade() {
                return userGrade;
            }

            public void setUserGrade(String userGrade) {
                this.userGrade = userGrade;
            }

            /**
             * Returns the same field as getJobIsLove; toUiModelList uses the get form.
             */
            public boolean isJobIsLove() {
                return jobIsLove;
            }

            public String getPaperGrade() {
                return paperGrade;
            }

            public void setPaperGrade(String paperGrade) {
                this.paperGrade = paperGrade;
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

            public String getMatchingAmount() {
                return matchingAmount;
            }

            public void setMatchingAmount(String matchingAmount) {
                this.matchingAmount = matchingAmount;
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

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCompanyScope(String companyScope) {
                this.companyScope = companyScope;
            }

            public void setCompanyImage(String companyImage) {
                this.companyImage = companyImage;
            }

            public void setCompanyIndustryName(String companyIndustryName) {
                this.companyIndustryName = companyIndustryName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getCompanyScope() {
                return companyScope;
            }

            public String getCompanyImage() {
                return companyImage;
            }

            public String getCompanyIndustryName() {
                return companyIndustryName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public void setUserEasemobUserName(String userEasemobUserName) {
                this.userEasemobUserName = userEasemobUserName;
            }

            public void setUserSchoolName(String userSchoolName) {
                this.userSchoolName = userSchoolName;
            }

            public void setUserMajorName(String userMajorName) {
                this.userMajorName = userMajorName;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getUserEasemobUserName() {
                return userEasemobUserName;
            }

            public String getUserSchoolName() {
                return userSchoolName;
            }

            public String getUserMajorName() {
                return userMajorName;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setPaperId(String paperId) {
                this.paperId = paperId;
            }

            public void setPaperImage(String paperImage) {
                this.paperImage = paperImage;
            }

            public void setPaperTrueName(String paperTrueName) {
                this.paperTrueName = paperTrueName;
            }

            public void setPaperPhoneNumber(String paperPhoneNumber) {
                this.paperPhoneNumber = paperPhoneNumber;
            }

            public void setPaperSchoolName(String paperSchoolName) {
                this.paperSchoolName = paperSchoolName;
            }

            public void setPaperMajorName(String paperMajorName) {
                this.paperMajorName = paperMajorName;
            }

            public String getPaperId() {
                return paperId;
            }

            public String getPaperImage() {
                return paperImage;
            }

            public String getPaperTrueName() {
                return paperTrueName;
            }

            public String getPaperPhoneNumber() {
                return paperPhoneNumber;
            }

            public String getPaperSchoolName() {
                return paperSchoolName;
            }

            public String getPaperMajorName() {
                return paperMajorName;
            }
        }
    }
}
