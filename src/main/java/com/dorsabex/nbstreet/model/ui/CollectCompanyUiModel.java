/*
 * Holds one company's id, image, scope, name and industry name as five public strings.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

public class CollectCompanyUiModel implements Serializable{
    public String companyId;
    public String companyImage;
    public String companyScope;
    public String companyName;
    public String companyIndustryName;

}
