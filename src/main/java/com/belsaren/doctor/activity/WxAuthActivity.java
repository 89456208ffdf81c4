/*
 * Screen that links a phone number to a WeChat openid passed in the Intent. The user enters a
 * phone number and requests an SMS code, which starts a 60-second resend countdown. They then tick
 * the agreement box and submit the phone, the code and the openid. A successful response stores
 * the token and ids in preferences and opens the next screen based on the account status. A WeChat
 * button can also run WeChat authorization and trade the returned code for a token. Each network
 * call shows a loading dialog while it runs, and the callback dismisses it.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jpay.weixin.WXLogin;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.LoginBean;
import com.belsaren.doctor.bean.MessageEvent;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.WxAuthBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.PhoneUtils;
import com.belsaren.doctor.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;

public class WxAuthActivity extends FragmentActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.login_photo)
    EditText loginPhoto;
    @BindView(R.id.login_code)
    EditText loginCode;
    @BindView(R.id.login_code_send)
    TextView loginCodeSend;
    @BindView(R.id.login_code_text)
    TextView loginCodeText;
    @BindView(R.id.login_submit_layout)
    RelativeLayout loginSubmitLayout;
    @BindView(R.id.login_checkbox)
    CheckBox loginCheckbox;
    @BindView(R.id.login_xiey)
    TextView loginXiey;
    @BindView(R.id.login_zhengce)
    TextView loginZhengce;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    /**
     * Replaced on every showLoadingDialog call. It is null until the first request.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Mirrors the agreement checkbox and starts unticked. Submit is refused while it is false.
     */
    private boolean isAgreed = false;
    /**
     * Countdown that locks the send-code button. onDestroy cancels it so its callbacks stop
     * touching views after the screen is gone.
     */
    private CountDownTimer timer;
    /**
     * Read from the Intent extra in initView and sent with the login request. It is null if the
     * screen was started without the extra.
     */
    private String openid;
    final int TAG_SHARE_WECHAT_FRIEND = 0;
    final int TAG_SHARE_WECHAT_MOMENT = 1;


    /**
     * Preferred entry point, because it stores the openid under the key that initView reads.
     */
    public static void openActivity(Context context, String openId) {
        Intent starter = new Intent(context, WxAuthActivity.class);
        starter.putExtra("openid", openId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Binding must come before initView, which uses the bound fields right away.
        ButterKnife.bind(this);
        initView();
    }

    //显示Dialog
    public void showLoadingDialog(final Context context, final String string) {
        // Builds a new loading dialog on each call and keeps it in the field, so
        // dismissLoadingDialog acts on the most recent one.
        qmuiTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(string)
                .create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    //销毁Dialog
    public void dismissLoadingDialog() {
        // The null check covers a dismiss that runs before any dialog was created.
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("绑定手机号");
        // Sets the title to "Bind phone number".
        openid = getIntent().getStringExtra("openid");

        loginPhoto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher checks its own field and also the other one. The submit area is
                // enabled, and turned blue, only when both fields have text, whichever field
                // changed last.
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(loginCode.getText().toString())) {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
                } else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                }
            }
        });
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirror of the phone watcher, with the two fields swapped.
                if (TextUtils.isEmpty(editable.toString()) || TextUtils.isEmpty(loginPhoto.getText().toString())) {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
                } else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                }
            }
        });
        loginCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Agreement state is kept in a field instead of being read from the checkbox at
                // submit time.
                isAgreed = isChecked;
            }
        });

    }


    @OnClick({R.id.login_code_send, R.id.login_submit_layout, R.id.login_xiey, R.id.login_zhengce,
            R.id.login_weixin})
    public void onViewClicked(View view) {
        // The close view is not in this click list. The no-argument onViewClicked overload handles
        // it.
        switch (view.getId()) {
            case R.id.login_code_send://发送验证码
                sendCode();
                break;
            case R.id.login_submit_layout://提交登录
                // The checks run in a fixed order: phone, then code, then agreement. Only the
                // first failure is shown as a toast.
                if (TextUtils.isEmpty(loginPhoto.getText().toString())) {
                    MyApp.getToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    MyApp.getToast("请输入验证码");
                    return;
                }
                if (!isAgreed) {
                    MyApp.getToast("请勾选用户协议与隐私政策");
                    return;
                }
                loginStart();
                break;
            case R.id.login_weixin://微信
                // Starts WeChat login. On success it passes the returned code to getWXAuthData. An
                // error is only logged, and a cancel shows a toast.
                WXLogin.getInstance(WxAuthActivity.this).startWXLogin(
                        "YOUR_WECHAT_APP_ID", new WXLogin.LoginListener() {
                            @Override
                            public void onLoginSuccess(String code) {
                                getWXAuthData(code);
                            }

                            @Override
                            public void onLoginError(int errorcode, String msg) {
                                MyApp.LogE("微信error-- " + "  errorcode --" + errorcode + "msg---" + msg);
                            }

                            @Override
                            public void onLoginCancel() {
                                MyApp.getToast("取消微信登录");
                            }
                        }
                );
                break;
            case R.id.login_xiey://用户协议
                AgreementActivity.openActivity(this,2);
                break;
            case R.id.login_zhengce://隐私政策
                AgreementActivity.openActivity(this,3);
                break;
        }
    }

    private void getWXAuthData(String code) {
        showLoadingDialog(this, "微信授权中");
        // The request runs asynchronously, and the result arrives in the CBImpl success or error
        // callback.
        Service.getApiManager("POST").getWXAuth(code, 1).enqueue(
                new CBImpl<ObjcetBean<WxAuthBean>>() {
                    @Override
                    protected void success(ObjcetBean<WxAuthBean> bean) {
                        if (bean.getCode() == 200) {
                            // With status 200 but a null token, nothing is stored and the screen
                            // stays open. Only the dialog is dismissed.
                            if (bean.getData().getToken() != null) {
                                PrefUtils.putString(WxAuthActivity.this, "access_token", bean.getData().getToken());
                                PrefUtils.putInt(WxAuthActivity.this, "doctor_id", bean.getData().getUserInfo().getDoctor_id());
                                PrefUtils.putInt(WxAuthActivity.this, "user_id", bean.getData().getUserInfo().getUser_id());
                                PrefUtils.putInt(WxAuthActivity.this, "status", bean.getData().getUserInfo().getStatus());
                                MainActivity.openActivity(WxAuthActivity.this);
                                finish();
                            }
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                        // Dismissed after both branches, so the dialog closes whether the server
                        // accepted or rejected the request.
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                        dismissLoadingDialog();
                    }
                }
        );
    }

    /***
     * 开始登录
     */
    private void loginStart() {

        showLoadingDialog(this, "正在登录");
        // Sends the phone text, the code text, the constant 1 and the openid, with the fields read
        // at the moment of submit.
        Service.getApiManager("POST")
                .WxLogin(loginPhoto.getText().toString(), loginCode.getText().toString(), 1, openid)
                .enqueue(new CBImpl<ObjcetBean<LoginBean>>() {
                    @Override
                    protected void success(ObjcetBean<LoginBean> bean) {
                        if (bean.getCode() == 200) {
                            PrefUtils.putString(WxAuthActivity.this, "access_token", bean.getData().getToken());
                            PrefUtils.putInt(WxAuthActivity.this, "doctor_id", bean.getData().getUserInfo().getDoctor_id());
                            PrefUtils.putInt(WxAuthActivity.this, "user_id", bean.getData().getUserInfo().getUser_id());
                            PrefUtils.putInt(WxAuthActivity.this, "status", bean.getData().getUserInfo().getStatus());

                            // Hospital name and id are stored only when they are present. A
                            // missing hospital leaves any earlier stored values in place.
                            if (bean.getData().getUserInfo().getHospital() != null) {
                                if (bean.getData().getUserInfo().getHospital().getName() != null) {
                                    PrefUtils.putString(WxAuthActivity.this, "hospital_name",
                                            bean.getData().getUserInfo().getHospital().getName());
                                }
                                if (bean.getData().getUserInfo().getHospital().getId() != null) {
                                    PrefUtils.putInt(WxAuthActivity.this, "hospital_id",
                                            bean.getData().getUserInfo().getHospital().getId());
                                }
                            }
                            // Routes by account status. 0 opens registration. 1 opens the main
                            // screen and posts the "finishLoginActivity" event. Any other value
                            // only shows a toast, which says pending review for 2 and rejected
                            // otherwise.
                            if (bean.getData().getUserInfo().getStatus() == 0) {
                                RegisterActivity.openActivity(WxAuthActivity.this);
                            } else if (bean.getData().getUserInfo().getStatus() == 1) {
                                MainActivity.openActivity(WxAuthActivity.this);
                                EventBus.getDefault().post(new MessageEvent("finishLoginActivity"));
                            } else {
                                MyApp.getToast("您的账户状态为" + (bean.getData().getUserInfo().getStatus() == 2 ? "待审核" :
                                        "审核不通过"));
                            }
                            // Every 200 response closes this screen, even when the status only led
                            // to a toast.
                            finish();
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        // The dialog is dismissed on a failed call as well, so the screen does not
                        // stay blocked behind it.
                        dismissLoadingDialog();
                        MyApp.getToast(e.getMessage());
                    }
                });
    }

    /***
     * 发送验证码
     */
    private void sendCode() {
        // Stops before any request unless PhoneUtils.isNumeric accepts the phone text.
        if (!PhoneUtils.isNumeric(loginPhoto.getText().toString())) {
            MyApp.getToast("请输入正确的手机号");
            return;
        }
        sendCodeData();
    }

    private void sendCodeData() {
        showLoadingDialog(this, "正在发送验证码");
        Service.getApiManager("POST").sendCode(loginPhoto.getText().toString(), "doctor_yzm")
                .enqueue(new CBImpl<ObjcetBean>() {
                    @Override
                    protected void success(ObjcetBean bean) {
                        if (bean.getCode() == 200) {
                            // The countdown starts only after the server accepts the send. A
                            // rejected send leaves the button clickable.
                            startCode();
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * 倒计时
     */
    private void startCode() {
        // Runs for 60000 ms and ticks every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time. For example, 45300 ms left shows
                // "45S".
                loginCodeSend.setText(millisUntilFinished / 1000 + "S");
                loginCodeText.setVisibility(View.VISIBLE);
                // Set on every tick so the button stays unclickable for the whole countdown.
                // onFinish restores it.
                loginCodeSend.setClickable(false);
            }

            @Override
            public void onFinish() {
                loginCodeSend.setText("发送验证码");
                loginCodeSend.setClickable(true);
                loginCodeText.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    //关闭页面
    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent.
        if (timer != null) timer.cancel();
    }

}
