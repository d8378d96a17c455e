/*
 * Carries one job posting as plain strings: degree, title, city, company, pay and send time, each
 * set through its own setter. It has no getters, and because it is Serializable its fields travel
 * with the object when it is serialized.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;

/**
 * 职位
 */
public class CareerUiModel implements Serializable {
    private String degree;
    private String careerName;
    private String city;
    private String companyName;
    private String money;
    private String sendTime;

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setCareerName(String careerName) {
        this.careerName = careerName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
