/*
 * Carries one job-search result as string fields plus one boolean flag, and converts such results
 * into SearchJobUiModel objects. toUiModel copies all ten fields through the getters onto public
 * fields of a new SearchJobUiModel. toUiModelList applies toUiModel to each element of a list and
 * keeps the order.
 */
package com.dorsabex.nbstreet.model.http;

import com.dorsabex.nbstreet.model.ui.SearchJobUiModel;

import java.util.ArrayList;
import java.util.List;

public class SearchJobHttpModel {

    /**
     * Every value here, including jobMoney and jobDeliverNumber, is held as a String. No parsing
     * or formatting happens in this class, so the UI model receives the text exactly as it was
     * set.
     */
    private String jobMoney;
    private String jobName;
    private String jobId;
    private String jobCompanyName;
    private String jobCompanyPic;
    private String jobDeliverNumber;
    private String jobWorkExp;
    private String jobAddr;
    /**
     * A primitive, so it is false when it is never set, and toUiModel then copies false.
     */
    private boolean jobIsLove;
    private String jobDegree;

    public String getJobCompanyPic() {
        return jobCompanyPic;
    }

    public void setJobCompanyPic(String jobCompanyPic) {
        this.jobCompanyPic = jobCompanyPic;
    }

    /**
     * httpModel must not be null. Each getter's value is assigned straight across, so null strings
     * stay null in the UI model. The result is always a new SearchJobUiModel.
     */
    public static SearchJobUiModel toUiModel(SearchJobHttpModel httpModel) {
        SearchJobUiModel searchJobUiModel = new SearchJobUiModel();
        searchJobUiModel.jobName = httpModel.getJobName();
        searchJobUiModel.jobId = httpModel.getJobId();
        searchJobUiModel.jobCompanyName = httpModel.getJobCompanyName();
        searchJobUiModel.jobDeliverNumber = httpModel.getJobDeliverNumber();
        searchJobUiModel.jobWorkExp = httpModel.getJobWorkExp();
        searchJobUiModel.jobAddr = httpModel.getJobAddr();
        searchJobUiModel.jobIsLove = httpModel.isJobIsLove();
        searchJobUiModel.jobDegree = httpModel.getJobDegree();
        searchJobUiModel.jobMoney = httpModel.getJobMoney();
        searchJobUiModel.jobCompanyPic = httpModel.getJobCompanyPic();
        return searchJobUiModel;
    }

    /**
     * httpModelList must not be null, and none of its elements may be null, because toUiModel
     * dereferences each one. An empty list gives an empty result. A list of three gives three UI
     * models in the same order.
     */
    public static List<SearchJobUiModel> toUiModelList(List<SearchJobHttpModel> httpModelList) {
        List<SearchJobUiModel> searchJobUiModelList = new ArrayList<>();
        for (SearchJobHttpModel httpModel : httpModelList) {
            searchJobUiModelList.add(toUiModel(httpModel));
        }
        return searchJobUiModelList;
    }

    public String getJobMoney() {
        return jobMoney;
    }

    public void setJobMoney(String jobMoney) {
        this.jobMoney = jobMoney;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobCompanyName() {
        return jobCompanyName;
    }

    public void setJobCompanyName(String jobCompanyName) {
        this.jobCompanyName = jobCompanyName;
    }

    public String getJobDeliverNumber() {
        return jobDeliverNumber;
    }

    public void setJobDeliverNumber(String jobDeliverNumber) {
        this.jobDeliverNumber = jobDeliverNumber;
    }

    public String getJobWorkExp() {
        return jobWorkExp;
    }

    public void setJobWorkExp(String jobWorkExp) {
        this.jobWorkExp = jobWorkExp;
    }

    public String getJobAddr() {
        return jobAddr;
    }

    public void setJobAddr(String jobAddr) {
        this.jobAddr = jobAddr;
    }

    public boolean isJobIsLove() {
        return jobIsLove;
    }

    public void setJobIsLove(boolean jobIsLove) {
        this.jobIsLove = jobIsLove;
    }

    public String getJobDegree() {
        return jobDegree;
    }

    public void setJobDegree(String jobDegree) {
        this.jobDegree = jobDegree;
    }
}
