/*
 * Builds the doctor profile body for an update: text fields, an avatar path, region ids, a
 * hospital id, department and description. It mirrors DoctorInfoBean but flattens that type's
 * nested hospital block into plain province, city, district and hospital_id fields.
 */
package com.belsaren.doctor.bean;

/**
 * Doctor profile sent to updateDoctorInfo as a JSON body.
 */
public class UserJsonBean {
    private String name;
    private String headimgurl;
    /**
     * A String here although DoctorInfoBean reads age as an Integer, so a value copied across
     * needs converting, e.g. String.valueOf(35) gives "35".
     */
    private String age;
    private String birthday;
    /**
     * Integer ids; BottomAddressDialog hands its picked ids out as Strings, so they need
     * Integer.valueOf before being set here, e.g. "11" becomes 11.
     */
    private Integer province;
    private Integer city;
    private Integer district;
    private Integer hospital_id;
    private String department;
    private String description;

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getProvince() {
        return province;
    }

    public void setProvince(Integer province) {
        this.province = province;
    }

    public Integer getCity() {
        return city;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public Integer getDistrict() {
        return district;
    }

    public void setDistrict(Integer district) {
        this.district = district;
    }

    public Integer getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(Integer hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
