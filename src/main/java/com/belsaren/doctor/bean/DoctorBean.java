/*
 * Holds the doctor list answer as a list of nested DataBean rows, each pairing a doctor_id with a
 * display name; every member is a plain accessor with no logic.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * Doctor list (queryDoctorList).
 */
public class DoctorBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Integer rather than int, so an absent id stays null instead of becoming 0.
         */
        private Integer doctor_id;
        private String name;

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
    }
}
