package com.belsaren.doctor.bean;

/**
 * One entry of the disease config list (queryConfigList name=disease).
 */
public class DiseaseBean {
    private Integer id;
    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
