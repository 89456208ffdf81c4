/*
 * Generic answer envelope whose payload is a list of T: a numeric status code, a message and the
 * list, held in fields read and written through plain accessors with no checks.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * Answer envelope whose data is a list.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
