/*
 * Holds the hospital list answer for a region as nested DataBean rows, each a hospital_id and a
 * name, with plain accessors only.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * Hospital list of a region (queryHospitalList).
 */
public class HospitaBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Integer so a missing id stays null rather than becoming 0.
         */
        private Integer hospital_id;
        private String name;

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
    }
}
