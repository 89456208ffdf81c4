/*
 * Shows the signed-in doctor's profile, loaded from the server for the user id kept in
 * preferences. onCreate binds the views, sets the title and starts the request. On a response with
 * code 200 the callback fills the avatar, name, hospital, address, department and description
 * views; any other code or a failed call shows a toast. onResume loads again while the public
 * static isRefresh flag is true, and each successful load resets it. The edit button opens
 * EditUserInfoActivity and the close icon finishes the screen.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.DoctorInfoBean;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.GlideLoadUtils;
import com.belsaren.doctor.util.PrefUtils;
import com.belsaren.doctor.view.CircleImageView;

public class LookUserInfoActivity extends BaseActivity {
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    TextView rightIv;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.user_image_but)
    LinearLayout userImageBut;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.sex_text)
    TextView sexText;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.user_age)
    TextView userAge;
    @BindView(R.id.adderss_text)
    TextView adderssText;
    @BindView(R.id.adderss_layout)
    RelativeLayout adderssLayout;
    @BindView(R.id.hosptl_text)
    TextView hosptlText;
    @BindView(R.id.hosptl_layout)
    RelativeLayout hosptlLayout;
    @BindView(R.id.edit_but)
    RelativeLayout editBut;
    @BindView(R.id.user_department)
    TextView userDepartment;
    @BindView(R.id.user_context)
    TextView userContext;
    /**
     * Static, so one value is shared by every instance and outlives this activity. It starts
     * false, so the onResume that follows onCreate does not fetch a second time unless the flag
     * has been set to true by then.
     */
    public static boolean isRefresh;


    /**
     * Sends no extras, because the screen reads the user id from preferences itself.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, LookUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_userinfo);
        // Must come before initView, which uses titleTv and would find it null if the views were
        // not bound yet.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("个人信息");
    }


    /**
     * Both bound views call this one method, so it picks the action from the clicked view's id.
     */
    @OnClick({R.id.close_iv, R.id.edit_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.edit_but:
                EditUserInfoActivity.openActivity(this);
                break;
        }
    }

    private void initData() {
        // Falls back to 0 when no id is stored, and that 0 is still sent in the request.
        Integer user_id = PrefUtils.getInt(this, "user_id", 0);
        // The call runs asynchronously, and the views are only filled in the callback, so they
        // stay empty until the response arrives.
        Service.getApiManager("POST").getDoctorDetails(user_id).enqueue(new CBImpl<ObjcetBean<DoctorInfoBean>>() {
            @Override
            protected void success(ObjcetBean<DoctorInfoBean> doctor_infoBean) {
                // A response can be delivered as a success and still carry an error code; only 200
                // fills the views.
                if (doctor_infoBean.getCode() == 200) {
                    // The avatar path from the response is joined to the base address from
                    // switchNetwork by plain concatenation, with no separator added.
                    String url = MyApp.getInstance().switchNetwork()+ doctor_infoBean.getData().getHeadimgurl();
                    GlideLoadUtils.getInstance().glideLoad(LookUserInfoActivity.this,url,userImage);
                    userName.setText(doctor_infoBean.getData().getName());
                    hosptlText.setText(doctor_infoBean.getData().getHospital().getName());
                    sexText.setText(doctor_infoBean.getData().getBirthday());
                    // Prefixing "" turns the number into a string; a bare int would select the
                    // setText overload that takes a resource id.
                    userAge.setText("" + doctor_infoBean.getData().getAge());
                    // Province, city and district names are joined directly, with nothing between
                    // them.
                    adderssText.setText(doctor_infoBean.getData().getHospital().getProvince_name()+doctor_infoBean.getData().getHospital().getCity_name()+doctor_infoBean.getData().getHospital().getDistrict_name());
                    userDepartment.setText(doctor_infoBean.getData().getDepartment());
                    userContext.setText(doctor_infoBean.getData().getDescription());
                    // Cleared so that later resumes do not fetch again until the flag is set once
                    // more.
                    isRefresh = false;
                } else {
                    MyApp.getToast(doctor_infoBean.getMsg());
                }
            }
            @Override
            protected void error(AppError appErr) {
                // Runs the base error handling before showing the message as a toast.
                super.error(appErr);
                MyApp.getToast(appErr.getMessage());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when flagged, so an ordinary return to this screen makes no request.
        if (isRefresh){
            initData();
        }

    }
}
