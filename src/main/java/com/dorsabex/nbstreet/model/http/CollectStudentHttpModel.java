/*
 * Converts a response holding liked companies and liked jobs into a CollectStudentUiModel.
 * toUiModel hands each list to toJobUiModelList or toCompanyUiModelList. Each of those walks its
 * list in order and maps every entry through toJobUiModel or toCompanyUiModel into a new
 * ArrayList, so output order and size match the input. The per-item mappers copy fields one by
 * one, and the only renaming is companyPic becoming companyImage. The nested entity classes are
 * plain holders filled through setters.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.CollectCompanyUiModel;
import com.dorsabex.nbstreet.model.ui.CollectJobUiModel;
import com.dorsabex.nbstreet.model.ui.CollectStudentUiModel;

import java.util.ArrayList;
import java.util.List;

public class CollectStudentHttpModel {

    /**
     * Both lists must be set before toUiModel runs, because the list converters iterate them
     * directly. An empty list yields an empty UI list.
     */
    private List<LoveCompanysEntity> loveCompanys;
    private List<LoveJobsEntity> loveJobs;

    /**
     * Copies nine job fields into a new CollectJobUiModel. Because jobIsLove is a primitive, an
     * entity whose flag was never set gives false, never null.
     */
    public static CollectJobUiModel toJobUiModel(LoveJobsEntity loveJob) {
        CollectJobUiModel collectJobUiModel = new CollectJobUiModel();

        collectJobUiModel.jobName = loveJob.getJobName();

        collectJobUiModel.jobId = loveJob.getJobId();

        collectJobUiModel.jobCompanyName = loveJob.getJobCompanyName();

        collectJobUiModel.jobCompanyPic = loveJob.getJobCompanyPic();

        collectJobUiModel.jobWorkExp = loveJob.getJobWorkExp();

        collectJobUiModel.jobAddr = loveJob.getJobAddr();

        collectJobUiModel.jobIsLove = loveJob.getJobIsLove();

        collectJobUiModel.jobDegree = loveJob.getJobDegree();

        collectJobUiModel.jobMoney = loveJob.getJobMoney();

        return collectJobUiModel;
    }

    /**
     * Copies five fields; the picture is read with getCompanyPic but stored in companyImage, so
     * renaming either side means changing this line.
     */
    public static CollectCompanyUiModel toCompanyUiModel(LoveCompanysEntity loveCompany) {
        CollectCompanyUiModel collectCompanyUiModel = new CollectCompanyUiModel();

        collectCompanyUiModel.companyId = loveCompany.getCompanyId();

        collectCompanyUiModel.companyName = loveCompany.getCompanyName();

        collectCompanyUiModel.companyScope = loveCompany.getCompanyScope();

        collectCompanyUiModel.companyImage = loveCompany.getCompanyPic();

        collectCompanyUiModel.companyIndustryName = loveCompany.getCompanyIndustryName();

        return collectCompanyUiModel;
    }

    /**
     * Keeps input order, so two entities in give two UI models out, with the first mapped first. A
     * null list throws NullPointerException at the for-each, and a null element fails inside
     * toJobUiModel.
     */
    public static List<CollectJobUiModel> toJobUiModelList(List<LoveJobsEntity> loveJobsEntityList) {
        List<CollectJobUiModel> collectJobUiModelList = new ArrayList<CollectJobUiModel>();

        for (LoveJobsEntity loveJobs : loveJobsEntityList) {
            collectJobUiModelList.add(toJobUiModel(loveJobs));
        }

        return collectJobUiModelList;
    }

    /**
     * Same order and failure rules as the job list: one UI model per entity, and a null list or
     * element throws NullPointerException.
     */
    public static List<CollectCompanyUiModel> toCompanyUiModelList(List<LoveCompanysEntity> loveCompanysEntityList) {
        List<CollectCompanyUiModel> collectCompanyUiModelList = new ArrayList<CollectCompanyUiModel>();

        for (LoveCompanysEntity loveCompanys : loveCompanysEntityList) {
            collectCompanyUiModelList.add(toCompanyUiModel(loveCompanys));
        }

        return collectCompanyUiModelList;
    }

    /**
     * Jobs are converted before companies, so if both lists are null the exception comes from the
     * jobs side. The resulting lists are new ArrayLists not shared with httpModel, though the
     * strings inside are the same references.
     */
    public static CollectStudentUiModel toUiModel(CollectStudentHttpModel httpModel) {

        CollectStudentUiModel collectStudentUiModel = new CollectStudentUiModel();

        collectStudentUiModel.loveJobs = toJobUiModelList(httpModel.getLoveJobs());
        collectStudentUiModel.loveCompanys = toCompanyUiModelList(httpModel.getLoveCompanys());

        return collectStudentUiModel;
    }

    public void setLoveCompanys(List<LoveCompanysEntity> loveCompanys) {
        this.loveCompanys = loveCompanys;
    }

    public void setLoveJobs(List<LoveJobsEntity> loveJobs) {
        this.loveJobs = loveJobs;
    }

    public List<LoveCompanysEntity> getLoveCompanys() {
        return loveCompanys;
    }

    public List<LoveJobsEntity> getLoveJobs() {
        return loveJobs;
    }

    public static class LoveCompanysEntity {
        private String companyId;
        private String companyName;
        private String companyScope;
        private String companyPic;
        private String companyIndustryName;

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyScope(String companyScope) {
            this.companyScope = companyScope;
        }

        /**
         * The parameter is named companyImage but fills companyPic; toCompanyUiModel maps it back
         * to companyImage on the UI side.
         */
        public void setCompanyPic(String companyImage) {
            this.companyPic = companyImage;
        }

        public void setCompanyIndustryName(String companyIndustryName) {
            this.companyIndustryName = companyIndustryName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyScope() {
            return companyScope;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public String getCompanyIndustryName() {
            return companyIndustryName;
        }
    }

    public static class LoveJobsEntity {
        private String jobName;
        private String jobId;
        private String jobCompanyName;
        private String jobWorkExp;
        private String jobAddr;
        /**
         * Primitive, so it reads false rather than null when never set.
         */
        private boolean jobIsLove;
        private String jobDegree;
        private String jobMoney;
        private String jobCompanyPic;

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setJobCompanyName(String jobCompanyName) {
            this.jobCompanyName = jobCompanyName;
        }

        public void setJobWorkExp(String jobWorkExp) {
            this.jobWorkExp = jobWorkExp;
        }

        public void setJobAddr(String jobAddr) {
            this.jobAddr = jobAddr;
        }

        public void setJobIsLove(boolean jobIsLove) {
            this.jobIsLove = jobIsLove;
        }

        public void setJobDegree(String jobDegree) {
            this.jobDegree = jobDegree;
        }

        public void setJobMoney(String jobMoney) {
            this.jobMoney = jobMoney;
        }

        public String getJobName() {
            return jobName;
        }

        public String getJobId() {
            return jobId;
        }

        public String getJobCompanyName() {
            return jobCompanyName;
        }

        public String getJobWorkExp() {
            return jobWorkExp;
        }

        public String getJobAddr() {
            return jobAddr;
        }

        public boolean getJobIsLove() {
            return jobIsLove;
        }

        public String getJobDegree() {
            return jobDegree;
        }

        public String getJobMoney() {
            return jobMoney;
        }

        public void setJobCompanyPic(String jobCompanyPic) {
            this.jobCompanyPic = jobCompanyPic;
        }

        public String getJobCompanyPic() {
            return jobCompanyPic;
        }
    }
}
