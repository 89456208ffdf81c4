/*
 * Presents the consent dialog built from dialog_empower, with its views bound through ButterKnife
 * annotations and every click arriving in onViewClicked. Tapping either link opens
 * AgreementActivity from mContext and leaves this dialog open underneath it. The two buttons
 * report the decision to the listener as text.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.doctor.activity.AgreementActivity;
import com.belsaren.doctor.R;
import com.belsaren.doctor.listener.BaseListener;

/**
 * Privacy consent shown on first launch. The two links open the user agreement (type 2) and the
 * privacy policy (type 3); the buttons pass "同意" or "不同意" to the listener, which closes it.
 */
public class EmpowerDialog extends BaseDialog {

    /**
     * These fields are filled by ButterKnife from dialog_empower's views, and initView relies on
     * binding having happened before it sets the title.
     */
    @BindView(R.id.jmui_title)
    TextView jmuiTitle;
    @BindView(R.id.login_xiey)
    TextView loginXiey;
    @BindView(R.id.login_zhengce)
    TextView loginZhengce;
    @BindView(R.id.jmui_cancel_btn)
    Button jmuiCancelBtn;
    @BindView(R.id.jmui_commit_btn)
    Button jmuiCommitBtn;

    /**
     * Not checked for null, and both button taps call it.
     */
    private BaseListener listener;

    public EmpowerDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_empower, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        jmuiTitle.setText("用户协议与隐私政策");
    }

    @OnClick({R.id.login_xiey, R.id.login_zhengce, R.id.jmui_cancel_btn, R.id.jmui_commit_btn})
    public void onViewClicked(View view) {
        // The listener receives exactly "同意" or "不同意", so its code must compare against these same
        // literals. The link taps never reach the listener.
        switch (view.getId()) {
            case R.id.login_xiey://用户协议
                // mContext starts the activity, so the dialog stays showing when the user returns.
                AgreementActivity.openActivity(mContext, 2);
                break;
            case R.id.login_zhengce://隐私政策
                AgreementActivity.openActivity(mContext, 3);
                break;
            case R.id.jmui_cancel_btn:
                listener.onSuccess(this, "不同意");
                break;
            case R.id.jmui_commit_btn:
                listener.onSuccess(this, "同意");
                break;
        }
    }
}
