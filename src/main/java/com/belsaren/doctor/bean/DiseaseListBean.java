package com.belsaren.doctor.bean;

/**
 * A disease label in the search dialog with its checked state.
 */
public class DiseaseListBean {
    private Integer id;
    private String value;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
