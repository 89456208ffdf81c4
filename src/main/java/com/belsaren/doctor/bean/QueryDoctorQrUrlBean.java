package com.belsaren.doctor.bean;

/**
 * The doctor's invitation QR image; url is absolute.
 */
public class QueryDoctorQrUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
