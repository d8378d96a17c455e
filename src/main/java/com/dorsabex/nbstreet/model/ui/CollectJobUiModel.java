/*
 * Describes one job with public string fields plus jobIsLove, which stays false unless set; money,
 * experience and degree are plain text.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class CollectJobUiModel implements Serializable{
    public String jobId;
    public boolean jobIsLove;
    public String jobCompanyName;
    public String jobName;
    public String jobMoney;
    public String jobAddr;
    public String jobWorkExp;
    public String jobDegree;
    public String jobCompanyPic;
}
