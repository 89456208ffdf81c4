package com.belsaren.doctor.bean;

/**
 * Doctor's basic info and points (queryUserInfo).
 */
public class PointZongBean extends LoginBean.UserInfoBean {
    private Integer point;

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }
}
