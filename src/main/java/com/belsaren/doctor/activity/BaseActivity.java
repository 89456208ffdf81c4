package com.belsaren.doctor.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base screen. Provides the loading dialog used while requests run.
 */
public class BaseActivity extends FragmentActivity {

    private QMUITipDialog qmuiTipDialog;

    /**
     * Each call builds a new dialog and replaces the field, so dismissLoadingDialog closes only the
     * latest one.
     */
    public void showLoadingDialog(Context context, String message) {
        qmuiTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }
}
