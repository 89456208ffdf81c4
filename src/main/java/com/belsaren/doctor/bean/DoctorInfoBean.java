/*
 * Holds one doctor's details as flat fields plus a nested HospitalBean carrying the hospital's id,
 * name and its province, city and district, both as numeric ids and as names. Every member is a
 * plain getter or setter; nothing is computed or checked, so any field the answer leaves out stays
 * null.
 */
package com.belsaren.doctor.bean;

/**
 * Doctor details (queryDoctorDetail). headimgurl is a path relative to the server base URL.
 */
public class DoctorInfoBean {
    private Integer doctor_id;
    private String name;
    private String headimgurl;
    /**
     * Kept as a String exactly as received; no date parsing happens here.
     */
    private String birthday;
    /**
     * Stored apart from birthday and never derived from it here, so the two are only as consistent
     * as the answer that filled them.
     */
    private Integer age;
    /**
     * Sits beside hospital, whose id field may carry the same number; no code here keeps the two
     * in step.
     */
    private Integer hospital_id;
    private String department;
    private String description;
    /**
     * Nested object that is null when absent, so reading getHospital().getName() needs a null
     * check first.
     */
    private HospitalBean hospital;

    public Integer getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(Integer doctor_id) {
        this.doctor_id = doctor_id;
    }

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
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

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    /**
     * Hospital block of the detail answer; it gives the region twice, as numeric ids and as the
     * *_name strings.
     */
    public static class HospitalBean {
        private Integer id;
        private String name;
        /**
         * Numeric region ids; UserJsonBean has fields of the same names and type for sending the
         * profile back.
         */
        private Integer province;
        private Integer city;
        private Integer district;
        /**
         * Display names of the same three levels, stored separately with no joined form kept here.
         */
        private String province_name;
        private String city_name;
        private String district_name;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
}
