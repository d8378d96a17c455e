/*
 * Holds one job search result as public fields read and written directly; pay, counts and
 * experience all stay strings, and jobIsLove defaults to false.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class SearchJobUiModel implements Serializable {
    public String jobId;
    public String jobName;
    public String jobMoney;
    public String jobAddr;
    public String jobCompanyPic;
    public String jobCompanyName;
    public String jobDegree;
    public String jobWorkExp;
    public String jobDeliverNumber;
    public boolean jobIsLove;
}
