/*
 * Holds an upload answer: a status code, a message and a nested DataBean whose only field is the
 * stored file's path; all members are plain accessors.
 */
package com.belsaren.doctor.bean;

/**
 * Upload answer; data.path is relative to the server base URL.
 */
public class FileBean {
    private int code;
    private String msg;
    /**
     * Null when the answer carries no data object, so getData().getPath() needs a null check
     * before use.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
