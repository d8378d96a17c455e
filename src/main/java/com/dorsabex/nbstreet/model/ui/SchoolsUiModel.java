/*
 * Pairs one province name with the school names listed under it; both are stored and returned
 * unchanged, and the list is kept by reference rather than copied.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class SchoolsUiModel implements Serializable {

    private String province;
    private List<String> schools;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSchools(List<String> schools) {
        this.schools = schools;
    }

    public String getProvince() {
        return province;
    }

    public List<String> getSchools() {
        return schools;
    }
}
