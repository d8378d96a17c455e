/*
 * Holds one company record as received over HTTP, with its job postings in the nested
 * CompanyJobsEntity type, and converts it to the screen-side CompanyUiModel. toUiModel reads the
 * private fields directly and renames a few on the way: companyPic becomes companyImg and
 * companyImage becomes companyImages. It also rebuilds each job as a JobUiModel. The setters and
 * getters only store and return fields without checks, so any field may still be null when
 * toUiModel runs.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.CompanyUiModel;
import com.dorsabex.nbstreet.model.ui.JobUiModel;

import java.util.ArrayList;
import java.util.List;

public class CompanyHttpModel {

    /**
     * Kept on this model only, because toUiModel does not carry it into the UI model.
     */
    private String companyPassword;
    private String companyId;
    private String companyPic;
    private String companyDesc;
    /**
     * This is a primitive, so it reads false when never set, while the String fields stay null.
     */
    private boolean companyIsLove;
    private String companyName;
    private String companyScope;
    private String companyIndustryName;
    private String companyPhoneNumber;
    /**
     * toUiModel hands this list to the UI model by reference, so later changes to it also show
     * through companyImages.
     */
    private List<String> companyImage;
    /**
     * May be null or empty; toUiModel turns both cases into an empty JobUiModel list.
     */
    private List<CompanyJobsEntity> companyJobs;

    /**
     * Builds a new CompanyUiModel from httpModel, which must not be null because its fields are
     * read directly. Scalar fields and the image list go straight across, and jobs are converted
     * one by one in list order.
     */
    public static CompanyUiModel toUiModel(CompanyHttpModel httpModel) {
        CompanyUiModel uiModel = new CompanyUiModel();
        uiModel.companyId = httpModel.companyId;
        uiModel.companyImg = httpModel.companyPic;
        uiModel.companyImages = httpModel.companyImage;
        uiModel.companyName = httpModel.companyName;
        uiModel.companyIndustryName = httpModel.companyIndustryName;
        uiModel.companyScope = httpModel.companyScope;
        uiModel.companyIsLove = httpModel.companyIsLove;
        uiModel.companyDesc = httpModel.companyDesc;
        uiModel.companyPhoneNumber = httpModel.companyPhoneNumber;

        // The job list is always created, so the UI model never gets a null list. With companyJobs
        // null or of size 0 the loop is skipped, and the UI side receives an empty list.
        List<JobUiModel> jobList = new ArrayList<>();
        if (httpModel.companyJobs != null && httpModel.companyJobs.size() != 0) {
            // Each entry becomes a fresh JobUiModel, so three jobs give three UI jobs in the same
            // order. jobDeliverNumber is not copied. A null entry would throw NullPointerException
            // at its first getter call.
            for (CompanyJobsEntity item : httpModel.companyJobs) {
                JobUiModel model = new JobUiModel();
                model.jobId = item.getJobId();
                model.addr = item.getJobAddr();
                model.companyName = item.getJobCompanyName();
                model.degree = item.getJobDegree();
                model.jobMoney = item.getJobMoney();
                model.jobName = item.getJobName();
                model.workExp = item.getJobWorkExp();
                jobList.add(model);
            }
        }
        uiModel.companyJobs = jobList;
        return uiModel;
    }

    /**
     * These accessors only assign or return the field, with nothing validated or copied, so the
     * list setters keep the caller's list object.
     */
    public void setCompanyPassword(String companyPassword) {
        this.companyPassword = companyPassword;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }

    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public void setCompanyIsLove(boolean companyIsLove) {
        this.companyIsLove = companyIsLove;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyScope(String companyScope) {
        this.companyScope = companyScope;
    }

    public void setCompanyIndustryName(String companyIndustryName) {
        this.companyIndustryName = companyIndustryName;
    }

    public void setCompanyPhoneNumber(String companyPhoneNumber) {
        this.companyPhoneNumber = companyPhoneNumber;
    }

    public void setCompanyImage(List<String> companyImage) {
        this.companyImage = companyImage;
    }

    public void setCompanyJobs(List<CompanyJobsEntity> companyJobs) {
        this.companyJobs = companyJobs;
    }

    public String getCompanyPassword() {
        return companyPassword;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyPic() {
        return companyPic;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public boolean getCompanyIsLove() {
        return companyIsLove;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyScope() {
        return companyScope;
    }

    public String getCompanyIndustryName() {
        return companyIndustryName;
    }

    public String getCompanyPhoneNumber() {
        return companyPhoneNumber;
    }

    public List<String> getCompanyImage() {
        return companyImage;
    }

    public List<CompanyJobsEntity> getCompanyJobs() {
        return companyJobs;
    }

    /**
     * Holds one job posting inside a company response. All eight values are strings, including
     * jobMoney and jobDeliverNumber, so no numeric parsing happens here; toUiModel reads seven of
     * them through the getters.
     */
    public static class CompanyJobsEntity {
        private String jobName;
        private String jobId;
        private String jobCompanyName;
        private String jobDeliverNumber;
        private String jobWorkExp;
        private String jobAddr;
        private String jobDegree;
        private String jobMoney;

        /**
         * As in the outer class, these accessors only store and return their fields.
         */
        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setJobCompanyName(String jobCompanyName) {
            this.jobCompanyName = jobCompanyName;
        }

        public void setJobDeliverNumber(String jobDeliverNumber) {
            this.jobDeliverNumber = jobDeliverNumber;
        }

        public void setJobWorkExp(String jobWorkExp) {
            this.jobWorkExp = jobWorkExp;
        }

        public void setJobAddr(String jobAddr) {
            this.jobAddr = jobAddr;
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

        public String getJobDeliverNumber() {
            return jobDeliverNumber;
        }

        public String getJobWorkExp() {
            return jobWorkExp;
        }

        public String getJobAddr() {
            return jobAddr;
        }

        public String getJobDegree() {
            return jobDegree;
        }

        public String getJobMoney() {
            return jobMoney;
        }
    }
}
