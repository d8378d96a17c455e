/*
 * Holds one job detail response and converts it into a JobUiModel for the screen. toUiModel copies
 * the job, company and flag fields straight across. It then maps each nested RecommendJobsEntity
 * into a smaller JobUiModel placed in recommendJobs. toUiModelList applies toUiModel to each
 * element of a list in order. The boolean fields are primitives, so any flag left unset reads as
 * false.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.JobUiModel;

import java.util.ArrayList;
import java.util.List;

public class JobHttpModel {

    /**
     * jobName : asd
     * jobCompanyName : asd
     * jobCompanyId : 0
     * jobMoney : 1
     * jobAddr : asd
     * jobDegree : asd
     * jobSafeguardGold : true
     * jobProperty: 工作性质
     * jobRequire:工作经验
     * jobCompanyScope: 公司人员规模
     * jobCompanyIndustryName: 公司行业名称
     * recommendJobs : [{"jobName":"asd","jobCompanyName":"asd","jobCompanyId":1,"jobMoney":1,"jobAddr":"asd","jobDegree":"asd"}]
     */

    private String jobName;
    private String jobCompanyName;
    private String jobCompanyId;
    private String jobCompanyPic;
    private String jobCompanyEasemobId;
    private String jobMoney;
    private String jobAddr;
    private String jobDegree;
    /**
     * Primitive, so false unless set; toUiModel copies it into isLove.
     */
    private boolean jobIsLove;
    /**
     * jobWorkExp : 招聘
     */
    private String jobWorkExp;
    /**
     * jobSafeguardGold : true
     */
    private boolean jobSafeguardGold;
    /**
     * jobProperty : 全职
     */
    private String jobProperty;
    /**
     * jobRequire : adfs
     */
    private String jobRequire;
    /**
     * jobCompanyScope : asdf
     */
    private String jobCompanyScope;
    /**
     * jobCompanyIndustryName : afsd
     */
    private String jobCompanyIndustryName;

    /**
     * Copied unchanged into addTime of the UI model; no parsing or formatting is done here.
     */
    private String addtime;
    // 标识简历是否已经投递该职位、查看的用户是否关注
    private boolean isDelive;
    /**
     * Primitive flag like isDelive, so it reads false unless set; toUiModel copies it into
     * JobUiModel.isFriend.
     */
    private boolean isFriend;
    /**
     * Related jobs nested in the response. The list may be null, and toUiModel maps that case to
     * an empty list.
     */
    private List<RecommendJobsEntity> recommendJobs;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Alias of getJobIsLove, returning the same field.
     */
    public boolean isJobIsLove() {
        return jobIsLove;
    }

    public boolean isDelive() {
        return isDelive;
    }

    public void setIsDelive(boolean isDelive) {
        this.isDelive = isDelive;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Returns the same field as getJobSafeguardGold.
     */
    public boolean isJobSafeguardGold() {
        return jobSafeguardGold;
    }

    /**
     * Copies this model's fields onto a new JobUiModel and attaches the converted recommended
     * jobs. httpModel must be non-null, since its fields are read directly. Reading the fields
     * directly gives the same values as the getters, because the getters only return them.
     */
    public static JobUiModel toUiModel(JobHttpModel httpModel) {
        JobUiModel model = new JobUiModel();
        // TODO:暂无jobId字段
        model.jobId = "";
        model.jobName = httpModel.jobName;
        model.jobMoney = httpModel.jobMoney;
        model.addr = httpModel.jobAddr;
        model.property = httpModel.jobProperty;
        model.workExp = httpModel.jobWorkExp;
        model.degree = httpModel.jobDegree;
        // Comes from the primitive jobSafeguardGold, so it is false unless that field was set.
        model.safeguardGold = httpModel.jobSafeguardGold;
        model.companyId = httpModel.jobCompanyId;
        model.companyName = httpModel.jobCompanyName;
        model.addTime = httpModel.addtime;
        model.companyImg = httpModel.jobCompanyPic;
        model.companyIndustryName = httpModel.jobCompanyIndustryName;
        model.companyScope = httpModel.jobCompanyScope;
        model.jobRequire = httpModel.jobRequire;
        model.companyEasemobId = httpModel.jobCompanyEasemobId;
        model.isLove = httpModel.jobIsLove;
        model.isDeliver = httpModel.isDelive;
        model.isFriend = httpModel.isFriend;

        // The list is always created, so recommendJobs on the result is never null. A null or
        // empty source gives an empty list, and two source entries give two JobUiModels in the
        // same order.
        List<JobUiModel> recommendList = new ArrayList<>();
        if (httpModel.recommendJobs != null && httpModel.recommendJobs.size() != 0) {
            for (RecommendJobsEntity item : httpModel.recommendJobs) {
                // Each recommended entry fills seven fields on its JobUiModel: company id and
                // name, address, degree, pay, job name and job id.
                JobUiModel model2 = new JobUiModel();
                model2.companyId = item.getJobCompanyId();
                model2.companyName = item.getJobCompanyName();
                model2.addr = item.getJobAddr();
                model2.degree = item.getJobDegree();
                model2.jobMoney = item.getJobMoney();
                model2.jobName = item.getJobName();
                model2.jobId = item.getJobId();
                recommendList.add(model2);
            }
        }
        model.recommendJobs = recommendList;

        return model;
    }

    /**
     * Converts each element with toUiModel, keeping order and count. An empty list returns an
     * empty list; a null list or a null element throws NullPointerException.
     */
    public static List<JobUiModel> toUiModelList(List<JobHttpModel> httpModelList) {
        List<JobUiModel> uiModelList = new ArrayList<>();
        for (JobHttpModel httpModel : httpModelList) {
            JobUiModel model = toUiModel(httpModel);
            uiModelList.add(model);
        }
        return uiModelList;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setJobCompanyName(String jobCompanyName) {
        this.jobCompanyName = jobCompanyName;
    }

    public void setJobCompanyId(String jobCompanyId) {
        this.jobCompanyId = jobCompanyId;
    }

    public void setJobCompanyPic(String jobCompanyPic) {
        this.jobCompanyPic = jobCompanyPic;
    }

    public void setJobCompanyEasemobId(String jobCompanyEasemobId) {
        this.jobCompanyEasemobId = jobCompanyEasemobId;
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

    public void setJobWorkExp(String jobWorkExp) {
        this.jobWorkExp = jobWorkExp;
    }

    public void setJobSafeguardGold(boolean jobSafeguardGold) {
        this.jobSafeguardGold = jobSafeguardGold;
    }

    public void setJobProperty(String jobProperty) {
        this.jobProperty = jobProperty;
    }

    public void setJobRequire(String jobRequire) {
        this.jobRequire = jobRequire;
    }

    public void setJobCompanyScope(String jobCompanyScope) {
        this.jobCompanyScope = jobCompanyScope;
    }

    public void setJobCompanyIndustryName(String jobCompanyIndustryName) {
        this.jobCompanyIndustryName = jobCompanyIndustryName;
    }

    public void setRecommendJobs(List<RecommendJobsEntity> recommendJobs) {
        this.recommendJobs = recommendJobs;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobCompanyName() {
        return jobCompanyName;
    }

    public String getJobCompanyId() {
        return jobCompanyId;
    }

    public String getJobCompanyPic() {
        return jobCompanyPic;
    }

    public String getJobCompanyEasemobId() {
        return jobCompanyEasemobId;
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

    /**
     * Same value as isJobIsLove.
     */
    public boolean getJobIsLove() {
        return jobIsLove;
    }

    public String getJobWorkExp() {
        return jobWorkExp;
    }

    public boolean getJobSafeguardGold() {
        return jobSafeguardGold;
    }

    public String getJobProperty() {
        return jobProperty;
    }

    public String getJobRequire() {
        return jobRequire;
    }

    public String getJobCompanyScope() {
        return jobCompanyScope;
    }

    public String getJobCompanyIndustryName() {
        return jobCompanyIndustryName;
    }

    public List<RecommendJobsEntity> getRecommendJobs() {
        return recommendJobs;
    }

    /**
     * Short job summary nested in a detail response. It is static, so it can be created without an
     * enclosing JobHttpModel. toUiModel reads its id, name, company, pay, address and degree.
     */
    public static class RecommendJobsEntity {
        /**
         * jobName : asd
         * jobCompanyName : asd
         * jobCompanyId : 1
         * jobMoney : 1
         * jobAddr : asd
         * jobDegree : asd
         * jobIsLove:true
         * jobDeliverNumber:asd
         */

        private String jobId;
        private String jobName;
        private String jobCompanyName;
        private String jobCompanyId;
        private String jobMoney;
        private String jobAddr;
        private String jobDegree;
        private boolean jobIsLove;
        private String jobDeliverNumber;

        //职位列表中的职位id
        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setJobCompanyName(String jobCompanyName) {
            this.jobCompanyName = jobCompanyName;
        }

        public void setJobCompanyId(String jobCompanyId) {
            this.jobCompanyId = jobCompanyId;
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

        public void setJobDeliverNumber(String jobDeliverNumber) {
            this.jobDeliverNumber = jobDeliverNumber;
        }

        public String getJobName() {
            return jobName;
        }

        public String getJobCompanyName() {
            return jobCompanyName;
        }

        public String getJobCompanyId() {
            return jobCompanyId;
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

        public String getJobDeliverNumber() {
            return jobDeliverNumber;
        }
    }
}
