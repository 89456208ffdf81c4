package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.doctor.R;
import com.belsaren.doctor.listener.BaseListener;

/**
 * Guide shown after registration while the account waits for review. Confirming hands the dialog
 * to the listener, which closes it.
 */
public class TestDialog extends BaseDialog {

    @BindView(R.id.jmui_commit_btn)
    Button commit_tv;

    private BaseListener listener;

    public TestDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_test, context);
        this.listener = listener;
    }

    @OnClick(R.id.jmui_commit_btn)
    public void onClick(View view) {
        listener.onSuccess(this);
    }
}
