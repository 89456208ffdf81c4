package com.belsaren.doctor.listener;

import android.app.Dialog;

import java.util.List;

/**
 * Result callback handed to the dialogs. Each dialog calls the form that fits its result; the
 * caller overrides that one. Every form does nothing by default.
 */
public class BaseListener {

    public void onSuccess(Dialog dialog) {
    }

    public void onSuccess(Dialog dialog, String msg) {
    }

    public void onSuccess(Dialog dialog, String msg, String body, String url, String code) {
    }

    public void onSuccess(Dialog dialog, List<String> names, List<String> ids) {
    }

    public void onSuccess(String name, int id) {
    }
}
