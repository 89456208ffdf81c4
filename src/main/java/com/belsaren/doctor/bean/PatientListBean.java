package com.belsaren.doctor.bean;

import java.util.List;

/**
 * A page of patients (queryPatientList). sex 1 male; channel 1 app, 2 QR share.
 */
public class PatientListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer user_id;
        private String name;
        private String headimgurl;
        private Integer sex;
        private String medicine;
        private List<String> disease_arr;
        private Integer channel;

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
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
    }
}
