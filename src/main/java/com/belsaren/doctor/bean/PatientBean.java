/*
 * Collects the filters for a patient list request: doctor, hospital, a name, a page number and a
 * region list. Fields are independent and unchecked; any left unset stays null.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * Filters of the patient list request; region is [province, city, district].
 */
public class PatientBean {
    private Integer doctor_id;
    private Integer hospital_id;
    /**
     * Name filter text; nothing here trims it or treats an empty string specially.
     */
    private String name;
    private Integer page;
    /**
     * Held as Strings, the same form in which BottomAddressDialog hands picked region ids to its
     * listener.
     */
    private List<String> region;

    public Integer getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(Integer doctor_id) {
        this.doctor_id = doctor_id;
    }

    public Integer getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(Integer hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public List<String> getRegion() {
        return region;
    }

    public void setRegion(List<String> region) {
        this.region = region;
    }
}
