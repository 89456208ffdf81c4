/*
 * Collects the filters for a video list request: a hospital id, a region list, a page and a list
 * of disease ids, each set and read through plain accessors with no validation.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * Filters of the video list request; region is [province, city, district], disease holds config ids.
 */
public class HomeVideojson {
    private Integer hospital_id;
    private List<String> region;
    /**
     * A String here, while PatientBean keeps its page as an Integer, so callers pass the page
     * number as text, e.g. "2".
     */
    private String page;
    private List<String> disease;

    public Integer getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(Integer hospital_id) {
        this.hospital_id = hospital_id;
    }

    public List<String> getRegion() {
        return region;
    }

    public void setRegion(List<String> region) {
        this.region = region;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<String> getDisease() {
        return disease;
    }

    public void setDisease(List<String> disease) {
        this.disease = disease;
    }
}
