/*
 * Asks the user to confirm logging out, using a generic two-button layout whose title and commit
 * text it replaces during setup. Cancel closes the dialog, while confirm passes the dialog to the
 * listener without closing it.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.doctor.R;
import com.belsaren.doctor.listener.BaseListener;

public class OutLoginDialog extends BaseDialog {


    @BindView(R.id.jmui_title)
    TextView jmuiTitle;
    @BindView(R.id.jmui_cancel_btn)
    Button jmuiCancelBtn;
    @BindView(R.id.jmui_commit_btn)
    Button jmuiCommitBtn;

    private BaseListener listener;

    public OutLoginDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.jmui_dialog_base_with_button, context);
        this.listener = listener;
    }


    @Override
    protected void initView(Context context) {
        super.initView(context);
        // These are defaults for the shared layout, and setText can replace the title afterwards.
        jmuiTitle.setText("是否确认退出登录");
        jmuiCommitBtn.setText("确认");
    }


    /**
     * Replaces the title set in initView, while the commit button keeps its text.
     */
    public void setText(String text) {
        jmuiTitle.setText(text);

    }

    @OnClick({R.id.jmui_cancel_btn, R.id.jmui_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jmui_cancel_btn:
                dismiss();
                break;
            case R.id.jmui_commit_btn:
                // The dialog is passed along without being dismissed, so closing it is up to the
                // listener.
                listener.onSuccess(this);
                break;
        }
    }
}
