/*
 * Serializable holder for a list of job records from an HTTP response. Each DatasEntity carries
 * job name, id, a new-delivery flag, company name, address, degree, salary text and an add time.
 * Neither static converter reads that data: toUiModel returns a blank CompanyUiModel, and
 * toUiModelList returns one blank CompanyUiModel per input element, so only the element count
 * carries over.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.CompanyUiModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also writes the datas list and each element, which is why DatasEntity is
 * Serializable too. A non-serializable list type or element would raise NotSerializableException.
 */
public class ComCareerHttpModel implements Serializable {

    private List<DatasEntity> datas;

    /**
     * Builds a new CompanyUiModel without touching httpModel, so even a null argument returns
     * normally.
     */
    public static CompanyUiModel toUiModel(ComCareerHttpModel httpModel) {
        CompanyUiModel uiModel = new CompanyUiModel();

        return uiModel;
    }

    /**
     * Output size equals input size, so three models in give three fresh CompanyUiModel instances.
     * A null list throws at the for-each, but null elements are accepted because they are never
     * dereferenced.
     */
    public static List<CompanyUiModel> toUiModelList(List<ComCareerHttpModel> httpModelList) {
        List<CompanyUiModel> uiModelList = new ArrayList<CompanyUiModel>();

        for (ComCareerHttpModel httpModel : httpModelList) {
            uiModelList.add(new CompanyUiModel());
        }

        return uiModelList;
    }

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public static class DatasEntity implements Serializable {
        private String jobName;
        private String jobId;
        /**
         * Primitive boolean, so it reads false when never set; its getter is getHaveNewDeliver
         * rather than an is-prefixed name.
         */
        private boolean haveNewDeliver;
        private String jobCompanyName;
        private String jobAddr;
        private String jobDegree;
        private String jobMoney;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        /**
         * Declared after its accessors; field position inside the class has no effect on behavior
         * or serialization order here.
         */
        private String addtime;

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public void setHaveNewDeliver(boolean haveNewDeliver) {
            this.haveNewDeliver = haveNewDeliver;
        }

        public void setJobCompanyName(String jobCompanyName) {
            this.jobCompanyName = jobCompanyName;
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

        public boolean getHaveNewDeliver() {
            return haveNewDeliver;
        }

        public String getJobCompanyName() {
            return jobCompanyName;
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
