/*
 * Holds one patient's details: name, avatar path, sex, medicine text, a disease list, the channel
 * the patient came through, a mobile number and region names. PatientListBean.DataBean extends
 * this class and adds user_id, so every field here also appears on each patient list row.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * Patient details (queryPatientDetail). sex 1 male; channel 1 app, 2 QR share.
 */
public class UserInfoBean {
    private String name;
    private String headimgurl;
    /**
     * Only 1 is named by the class comment; any other value, and null, is left to the caller to
     * render.
     */
    private Integer sex;
    private String medicine;
    /**
     * Null when the answer omits it, so iterate only after a null check.
     */
    private List<String> disease_arr;
    /**
     * Boxed Integer holding the codes named in the class comment; compare with equals, since == on
     * boxed values can miss equal numbers.
     */
    private Integer channel;
    private String mobile;
    /**
     * Region as names only; no province, city or district ids are stored on this type.
     */
    private String province_name;
    private String city_name;
    private String district_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public List<String> getDisease_arr() {
        return disease_arr;
    }

    public void setDisease_arr(List<String> disease_arr) {
        this.disease_arr = disease_arr;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
