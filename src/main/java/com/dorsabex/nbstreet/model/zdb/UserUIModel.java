/*
 * Holds a user account record of login, contact and profile strings plus a success flag. Each
 * field sits behind a getter and setter pair that stores or returns the value unchanged, with no
 * validation. Unlike the classes in the ui package, it does not implement Serializable, so passing
 * it to Java object serialization throws NotSerializableException.
 */
package com.dorsabex.nbstreet.model.zdb;

public class UserUIModel {

    private String id;
    private String username;
    private String litpic;
    private String phone;
    private String sex;
    private String qq;
    private String email;
    /**
     * The value given to setPwd is kept and returned by getPwd exactly as passed; this class
     * applies no transformation to it.
     */
    private String pwd;
    private String name;
    /**
     * register and logintime are plain strings with no date or format check, so any text,
     * including an empty string, is accepted.
     */
    private String register;
    private String logintime;
    private String logintype;
    private String openid;
    private String loginip;
    private String cardid;
    private String region;
    private String idiograph;
    private String easemob;
    /**
     * Primitive flag, false until setSuccess(true) runs, so a freshly built instance reads as
     * unsuccessful.
     */
    private boolean success;

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setLoginip(String loginip) {
        this.loginip = loginip;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setIdiograph(String idiograph) {
        this.idiograph = idiograph;
    }

    public void setEasemob(String easemob) {
        this.easemob = easemob;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getPwd() {
        return pwd;
    }

    public String getName() {
        return name;
    }

    public String getRegister() {
        return register;
    }

    public String getLogintime() {
        return logintime;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getOpenid() {
        return openid;
    }

    public String getLoginip() {
        return loginip;
    }

    public String getCardid() {
        return cardid;
    }

    public String getRegion() {
        return region;
    }

    public String getIdiograph() {
        return idiograph;
    }

    public String getEasemob() {
        return easemob;
    }

    /**
     * Returns the flag as last set, or false if setSuccess was never called.
     */
    public boolean getSuccess() {
        return success;
    }
}
