package com.belsaren.doctor.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.belsaren.doctor.R;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base screen. Provides the loading dialog used while requests run, and the title bar of the
 * screens that have no ButterKnife binding.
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

    /**
     * Shows the title in the layout's title bar (title_tv), whose close button (close_iv) finishes
     * the screen.
     */
    protected void initTitleBar(CharSequence title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
