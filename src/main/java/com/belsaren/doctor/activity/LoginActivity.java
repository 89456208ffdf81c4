/*
 * Runs the login screen: phone plus verification code, WeChat sign-in, and the first-run consent
 * prompt. onCreate binds the views, then initView closes a duplicate launcher instance, opens the
 * main page when the stored user_id and status mark an active account, shows the consent dialog,
 * and wires the inputs. Both login paths post to the server. On a 200 reply they write the token,
 * ids, status and hospital into PrefUtils, then route by status. The isAgreed flag, copied from
 * the checkbox, gates every server request, and an EventBus message can close the page.
 */
package com.belsaren.doctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.LoginBean;
import com.belsaren.doctor.bean.MessageEvent;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.WxAuthBean;
import com.belsaren.doctor.dialog.EmpowerDialog;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;
import com.belsaren.doctor.util.PhoneUtils;
import com.belsaren.doctor.util.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends FragmentActivity {
    /**
     * The bound view fields below are filled by ButterKnife.bind in onCreate and stay null before
     * that call.
     */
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
     * Changed only by the checkbox listener, so it stays false until the box is toggled. Submit,
     * code sending and WeChat login each refuse to continue while it is false.
     */
    private boolean isAgreed = false;//是否被选中
    /**
     * Replaced by a new dialog on every showLoadingDialog call, so dismissLoadingDialog can only
     * close the most recent one.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Created by startCode after a successful code send and cancelled in onDestroy, so no tick
     * updates views of a destroyed page.
     */
    private CountDownTimer timer;

    final int TAG_SHARE_WECHAT_FRIEND = 0;    //微信
    final int TAG_SHARE_WECHAT_MOMENT = 1;    //朋友圈

    /**
     * Starts the screen with a plain explicit intent; callers pass no extras.
     */
    public static void openActivity(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Must follow setContentView, because binding looks the ids up in the window's decor view;
        // initView then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
        // This runs even when initView has already finished the page, so onDestroy's unregister
        // always has a matching register.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a fresh loading tip with the given text. Being new, it is not yet showing, so the
     * check always lets show() run.
     */
    public void showLoadingDialog(Context mContext, String loadingTest) {
        qmuiTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(loadingTest)
                .create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    public void dismissLoadingDialog(){
        // The null check covers calls made before any loading dialog was ever created.
        if (null!=qmuiTipDialog&&qmuiTipDialog.isShowing())
            qmuiTipDialog.dismiss();
    }
    private void initView() {
        // finish() does not end initView, so it returns here when initStart has finished the page.
        initStart();//从启动器重复打开时关闭本页
        if (isFinishing()) return;
        automaticLogin();//判断自动登录

        showEmpowerDialog();//弹出授权服务协议

        // The two watchers keep the submit button blue and enabled only while both fields are
        // non-empty. Each watcher tests its own new text plus the other field. Example: phone
        // "138" with an empty code leaves the button grey and disabled, and typing "1" into the
        // code then enables it.
        loginPhoto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())&&!TextUtils.isEmpty(loginCode.getText().toString())){
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                }else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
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
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())&&!TextUtils.isEmpty(loginPhoto.getText().toString())){
                    loginSubmitLayout.setBackgroundResource(R.drawable.blue_backroud_button);
                    loginSubmitLayout.setEnabled(true);
                }else {
                    loginSubmitLayout.setBackgroundResource(R.drawable.grey_backroud_eidtext);
                    loginSubmitLayout.setEnabled(false);
                }
            }
        });
        // Keeps isAgreed equal to the checkbox state on every change.
        loginCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreed = isChecked;
            }
        });
    }

    /**
     * 判断首次启动进入弹框隐私协议政策
     */
    private void showEmpowerDialog(){
        // The "isLogin" preference records consent, not a session. It defaults to false, so the
        // dialog appears on first launch and on every later start until the user agrees.
        boolean isLogin = PrefUtils.getBoolean(this,"isLogin",false);
        if (!isLogin){//第一次启动进入app
            EmpowerDialog empowerDialog = new EmpowerDialog(this, new BaseListener() {
                @Override
                public void onSuccess(Dialog dialog, String type) {
                    super.onSuccess(dialog, type);
                    // The disagree string stores false and opens the exit-or-continue dialog, and
                    // the agree string stores true. Any other type just closes the dialog.
                    switch (type){
                        case "不同意":
                            MyApp.isLogin = false;
                            PrefUtils.putBoolean(LoginActivity.this,"isLogin",false);
                            showMessagePositiveDialog();
                            break;
                        case "同意":
                            MyApp.isLogin = true;
                            PrefUtils.putBoolean(LoginActivity.this,"isLogin",true);
                            break;
                    }
                    dialog.dismiss();
                }
            });

            // Not cancellable by back or outside touches, so only the dialog's own callback can
            // close it.
            empowerDialog.setCanceledOnTouchOutside(false);
            empowerDialog.setCancelable(false);
            empowerDialog.getWindow().setGravity(Gravity.CENTER);
            empowerDialog.show();
        }

    }

    /**
     * 不同意隐私协议政策
     */
    private void showMessagePositiveDialog() {
        // Second chance after a refusal. Exit closes the app through MyApp.exit, while continue
        // stores consent exactly as the agree branch does. Cancelling is disabled both ways so the
        // user must pick one.
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("进入"+MyApp.getInstance().getString(R.string.app_name)+"APP前，需先同意个人信息保护指引，否则将退出应用。")
                .setTitle("温馨提示");
        builder.addAction("退出应用", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                MyApp.getInstance().exit();
            }
        });
        builder.addAction("同意并继续", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                MyApp.isLogin = true;
                PrefUtils.putBoolean(LoginActivity.this,"isLogin",true);
            }
        }).setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }


    /**
     * 自动登录，跳转到主页
     */
    private void automaticLogin() {
        // The defaults 0 and 10 mean missing values never qualify. Only a non-zero user id with
        // status 1 skips the form. Example: user_id 5 with status 2 stays on this page. The login
        // success handlers write these keys.
        Integer userId = PrefUtils.getInt(this, "user_id", 0);
        Integer status = PrefUtils.getInt(this, "status", 10);
        if (userId != 0 && status != 0 && status == 1) {
            MainActivity.openActivity(this);
            finish();
        }
    }

    @OnClick({R.id.login_submit_layout, R.id.login_weixin, R.id.login_code_send,
            R.id.login_xiey, R.id.login_zhengce})
    public void onViewClicked(View view) {
        // Checks run in order: empty phone, empty code, consent, numeric phone. The first failure
        // shows a toast and stops. The watchers already disable submit on empty fields, but these
        // checks repeat it.
        switch (view.getId()) {
            case R.id.login_submit_layout:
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
                if (!PhoneUtils.isNumeric(loginPhoto.getText().toString())) {
                    MyApp.getToast("请输入正确的手机号");
                    return;
                }
                loginStart();
                break;
            case R.id.login_weixin:
                if (!isAgreed) {
                    MyApp.getToast("请勾选用户协议与隐私政策");
                    return;
                }
                // On success, the WeChat result string goes to getWXAuthData as the code for the
                // server exchange. Errors are only logged, and a cancel shows a toast.
                WXLogin.getInstance(LoginActivity.this).startWXLogin("YOUR_WECHAT_APP_ID", new WXLogin.LoginListener() {
                    @Override
                    public void onLoginSuccess(String result) {
                       getWXAuthData(result);
                    }

                    @Override
                    public void onLoginError(int code,String msg) {
                        MyApp.LogE("微信error--   errorcode --"+code+"msg---"+msg);
                    }
                    @Override
                    public void onLoginCancel() {
                        MyApp.getToast("取消微信登录");
                    }
                });

                break;
            case R.id.login_code_send:
                sendCode();
                break;
            case R.id.login_xiey://用户协议
                // AgreementActivity receives 2 for the user agreement and 3 for the privacy
                // policy.
                AgreementActivity.openActivity(this,2);
                break;
            case R.id.login_zhengce://隐私政策
                AgreementActivity.openActivity(this,3);
                break;
        }
    }

    private void getWXAuthData(String code) {
        showLoadingDialog(LoginActivity.this,"微信授权中");
        // Exchanges the WeChat code, sent with the constant 1, for this app's session. A 200 reply
        // with a token is stored and routed like a code login. A 200 reply without a token opens
        // WxAuthActivity with the returned openid. Any other code shows the server message. The
        // loading dialog is closed on every outcome.
        Service.getApiManager("POST").getWXAuth(code,1).enqueue(new CBImpl<ObjcetBean<WxAuthBean>>(){
            @Override
            protected void success(ObjcetBean<WxAuthBean> bean) {
                if (bean.getCode() == 200) {
                    if (bean.getData().getToken()!=null){
                        PrefUtils.putString(LoginActivity.this, "access_token",bean.getData().getToken());
                        PrefUtils.putInt(LoginActivity.this,"doctor_id", bean.getData().getUserInfo().getDoctor_id());
                        PrefUtils.putInt(LoginActivity.this, "user_id", bean.getData().getUserInfo().getUser_id());
                        PrefUtils.putInt(LoginActivity.this, "status", bean.getData().getUserInfo().getStatus());
                        // Hospital name and id are written only when present; otherwise any values
                        // stored earlier stay in place.
                        if (bean.getData().getUserInfo().getHospital() != null) {
                            if (bean.getData().getUserInfo().getHospital().getName() != null) {
                                PrefUtils.putString(LoginActivity.this, "hospital_name", bean.getData().getUserInfo().getHospital().getName());
                            }
                            if (bean.getData().getUserInfo().getHospital().getId() != null)
                                PrefUtils.putInt(LoginActivity.this, "hospital_id", bean.getData().getUserInfo().getHospital().getId());
                        }
                        // Status 0 opens registration and leaves this page open beneath it. Status
                        // 1 opens the main page and finishes this one. Status 2 shows a
                        // pending-review toast, and any other value shows a rejected toast.
                        if (bean.getData().getUserInfo().getStatus() == 0){
                            RegisterActivity.openActivity(LoginActivity.this);
                        }else if (bean.getData().getUserInfo().getStatus()==1){
                            MainActivity.openActivity(LoginActivity.this);
                            finish();
                        }else
                            MyApp.getToast("您的账户状态为" + (bean.getData().getUserInfo().getStatus() == 2 ? "待审核" : "审核不通过"));
                    }else{//微信授权
                        WxAuthActivity.openActivity(LoginActivity.this,bean.getData().getUserInfo().getOpenid());
                    }
                }else {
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
     * 登录
     */
    private void loginStart() {
        showLoadingDialog(LoginActivity.this,"正在登录");
        // Sends the phone, the code and the constant 1. A 200 reply saves the token, ids, status
        // and hospital, then routes by status just as the WeChat path does.
        Service.getApiManager("POST").login(loginPhoto.getText().toString(), loginCode.getText().toString(),1).enqueue(new CBImpl<ObjcetBean<LoginBean>>() {
            @Override
            protected void success(ObjcetBean<LoginBean> bean) {
               if (bean.getCode() == 200) {
                    PrefUtils.putString(LoginActivity.this, "access_token", bean.getData().getToken());
                    PrefUtils.putInt(LoginActivity.this, "doctor_id", bean.getData().getUserInfo().getDoctor_id());
                    PrefUtils.putInt(LoginActivity.this, "user_id", bean.getData().getUserInfo().getUser_id());
                    PrefUtils.putInt(LoginActivity.this, "status", bean.getData().getUserInfo().getStatus());
                    if (bean.getData().getUserInfo().getHospital() != null) {
                        if (bean.getData().getUserInfo().getHospital().getName() != null) {
                            PrefUtils.putString(LoginActivity.this, "hospital_name", bean.getData().getUserInfo().getHospital().getName());
                        }
                        if (bean.getData().getUserInfo().getHospital().getId() != null)
                            PrefUtils.putInt(LoginActivity.this, "hospital_id", bean.getData().getUserInfo().getHospital().getId());
                    }
                    if (bean.getData().getUserInfo().getStatus() == 0) {
                        RegisterActivity.openActivity(LoginActivity.this);
                    } else if (bean.getData().getUserInfo().getStatus() == 1) {
                        MainActivity.openActivity(LoginActivity.this);
                        finish();
                    } else
                        MyApp.getToast("您的账户状态为" + (bean.getData().getUserInfo().getStatus() == 2 ? "待审核" : "审核不通过"));
                } else {
                    MyApp.getToast(bean.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                dismissLoadingDialog();
                MyApp.getToast(e.getMessage());
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The format check runs before the consent check, so a bad number is reported first.
        if (!PhoneUtils.isNumeric(loginPhoto.getText().toString())) {
            MyApp.getToast("请输入正确的手机号");
            return;
        }
        if (!isAgreed) {
            MyApp.getToast("请勾选用户协议与隐私政策");
            return;
        }
        sendCodeData();
    }

    private void sendCodeData() {
        showLoadingDialog(LoginActivity.this,"正在发送验证码");
        // Requests a code of type "doctor_yzm" for the typed phone. The countdown starts only on a
        // 200 reply, so a failed send leaves the button usable.
        Service.getApiManager("POST").sendCode(loginPhoto.getText().toString(), "doctor_yzm").enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                if (bean.getCode() == 200) {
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


    private void startCode() {
        // A 60-second countdown with one-second ticks. Each tick shows the whole seconds left, for
        // example 45000 ms shows "45S", and keeps the send button unclickable. onFinish restores
        // the label and clickability and hides the hint text.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                loginCodeSend.setText(millisUntilFinished / 1000 + "S");
                loginCodeText.setVisibility(View.VISIBLE);
                loginCodeSend.setClickable(false);

            }

            @Override
            public void onFinish() {
                loginCodeSend.setText("发送验证码");
                loginCodeSend.setClickable(true);
                loginCodeText.setVisibility(View.GONE);
            }
        }.start();

    }

    private void initStart() {
        // When the launcher's MAIN intent reaches a task that already has activities, this
        // instance closes. The user then returns to the existing stack instead of seeing a second
        // login page.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) timer.cancel();
    }

    /**
     * Delivered on a background thread. The message "finishLoginActivity" closes this page; other
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void Event(MessageEvent msg){
        if(msg.getMessage().equals("finishLoginActivity")){//关闭页面
            finish();
        }
    }
}
