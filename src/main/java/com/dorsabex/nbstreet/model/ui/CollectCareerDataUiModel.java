/*
 * Flat record of one paper entry: seven public mutable strings, from id and phone number to wanted
 * job name.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class CollectCareerDataUiModel implements Serializable {
    public String paperId;
    public String paperPhoneNumber;
    public String paperTrueName;
    public String paperMajorName;
    public String paperSchoolName;
    public String paperImage;
    public String wantJobName;
}
