package com.belsaren.doctor.bean;

import java.util.List;

/**
 * A page of patients (queryPatientList). Each row has the patient's details and user_id.
 */
public class PatientListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends UserInfoBean {
        private Integer user_id;

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }
    }
}
