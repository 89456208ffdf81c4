package com.belsaren.doctor.bean;

/**
 * Answer envelope of the api/home calls: code 200 is success, 401 an unknown or missing token.
 */
public class ObjcetBean<T> {
    private int code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
