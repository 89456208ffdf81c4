/*
 * Holds the login answer: a session token and a nested UserInfoBean with the account's ids, review
 * status, hospital and openid. WxAuthBean extends LoginBean and PointZongBean extends
 * LoginBean.UserInfoBean, so a field added or renamed here also changes those answers.
 */
package com.belsaren.doctor.bean;

/**
 * Login answer. status: 0 register, 1 approved, 2 pending review, other rejected.
 */
public class LoginBean {
    /**
     * Read with a null check: the subclass WxAuthBean reuses this field and can leave it unset.
     */
    private String token;
    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean {
        private Integer doctor_id;
        private Integer user_id;
        /**
         * Boxed Integer, so compare with equals or unbox only after a null check; unboxing a
         * missing status throws NullPointerException.
         */
        private Integer status;
        /**
         * Refers to LoginBean.HospitalBean, the short id-and-name form, not DoctorInfoBean's
         * fuller hospital type.
         */
        private HospitalBean hospital;
        private String openid;

        public Integer getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(Integer doctor_id) {
            this.doctor_id = doctor_id;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public HospitalBean getHospital() {
            return hospital;
        }

        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }
    }

    /**
     * Short hospital form holding only id and name; distinct from the same-named nested types in
     * DoctorInfoBean and VideoBean, so imports must pick the right one.
     */
    public static class HospitalBean {
        private Integer id;
        private String name;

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
    }
}
