/*
 * Wraps a list of DatasEntity job rows behind a setter and getter. Each row holds job name,
 * company name, id, money, address, degree and add time as strings, plus two boolean flags,
 * haveNewDeliver and jobEnable, which stay false until set.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class ComCareerUiModel implements Serializable{


    /**
     * Stored by reference as given and null until setDatas is called, so callers that iterate it
     * should check for null first.
     */
    private List<DatasEntity> datas;

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public static class DatasEntity implements Serializable{
        private String jobName;
        private String jobCompanyName;
        private String jobId;
        private String jobMoney;
        private String jobAddr;
        private String jobDegree;
        /**
         * Read through getHaveNewDeliver rather than an is-prefixed getter, so JavaBeans
         * introspection sees a property named haveNewDeliver through the get form.
         */
        private boolean haveNewDeliver;
        private boolean jobEnable;
        /**
         * Stored as text with no format checked, so sorting rows by add time needs parsing by the
         * caller.
         */
        private String addtime;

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

        public void setHaveNewDeliver(boolean haveNewDeliver) {
            this.haveNewDeliver = haveNewDeliver;
        }

        public void setJobEnable(boolean jobEnable) {
            this.jobEnable = jobEnable;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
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

        public boolean getHaveNewDeliver() {
            return haveNewDeliver;
        }

        public boolean getJobEnable() {
            return jobEnable;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
