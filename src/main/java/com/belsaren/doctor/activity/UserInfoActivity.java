/*
 * Shows one patient's profile. openActivity puts the patient id in the intent, and onCreate binds
 * the views, sets up the pull-to-load list and requests the profile once. Each later refresh or
 * load-more gesture requests the same profile again. Every request reads the id back from the
 * intent, shows a loading dialog and, on reply, fills the avatar and text views. Both the success
 * and error callbacks close the dialog and end the list's pull state, so the next gesture can
 * start.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsaren.doctor.R;
import com.belsaren.doctor.adapter.InfoViedoAdapter;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.TestBean;
import com.belsaren.doctor.bean.UserInfoBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.GlideLoadUtils;
import com.belsaren.doctor.view.CircleImageView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.info_recyclerview)
    PullLoadMoreRecyclerView infoRecyclerview;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.patient_name)
    TextView patientName;
    @BindView(R.id.patient_sex)
    TextView patientSex;
    @BindView(R.id.patient_address)
    TextView patientAddress;
    @BindView(R.id.patient_diease)
    TextView patientDiease;
    @BindView(R.id.patient_medicine)
    TextView patientMedicine;
    @BindView(R.id.patient_phone)
    TextView patientPhone;
    @BindView(R.id.patient_from)
    TextView patientFrom;

    private List<TestBean> videoList = new ArrayList<>();
    private InfoViedoAdapter infoViedoAdapter;

    /**
     * The id travels under the "patient_id" extra, the same key initData reads with getIntExtra.
     */
    public static void openActivity(Context context, Integer patient_id) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("patient_id", patient_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);
        // bind must follow setContentView so the annotated fields find views in the inflated
        // layout; initView and initData use those fields, so they must come after bind.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The list gets a linear layout before the adapter is attached; the adapter is handed
        // videoList, which onRefresh empties and then announces with notifyDataSetChanged.
        infoRecyclerview.setLinearLayout();
        infoViedoAdapter = new InfoViedoAdapter(this, videoList);
        infoRecyclerview.setAdapter(infoViedoAdapter);
        infoRecyclerview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and redraws it before asking for the profile again;
                // load-more asks for the same profile without clearing.
                videoList.clear();
                infoViedoAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onLoadMore() {
                initData();
            }
        });
    }

    private void initData() {
        showLoadingDialog(this, "正在加载");
        // A missing extra gives id 0, which is still sent in the request.
        Integer patient_id = getIntent().getIntExtra("patient_id", 0);
        Service.getApiManager("POST").getPatientInfo(patient_id).enqueue(new CBImpl<ObjcetBean<UserInfoBean>>() {
            @Override
            protected void success(ObjcetBean<UserInfoBean> bean) {
                if (bean.getCode() == 200) {
                    // The avatar URL is the switchNetwork base followed directly by headimgurl,
                    // with no separator added: base B and path p/a.png give Bp/a.png.
                    String path = MyApp.getInstance().switchNetwork() + bean.getData().getHeadimgurl();
                    GlideLoadUtils.getInstance().glideLoad(UserInfoActivity.this, path, userImage);
                    patientName.setText(bean.getData().getName());
                    // A sex of 1 shows "男"; any other value shows "女".
                    patientSex.setText(bean.getData().getSex() == 1 ? "男" : "女");
                    // Province, city and district names are joined with nothing between them.
                    patientAddress.setText(bean.getData().getProvince_name() + bean.getData().getCity_name() + bean.getData().getDistrict_name());
                    patientMedicine.setText(bean.getData().getMedicine());
                    StringBuilder str = new StringBuilder();
                    // Puts "、" between disease names and none after the last: ["A","B","C"] gives
                    // "A、B、C", and an empty list leaves the text empty.
                    for (int i = 0; i < bean.getData().getDisease_arr().size(); i++) {
                        if (i == bean.getData().getDisease_arr().size() - 1) {
                            str.append(bean.getData().getDisease_arr().get(i));
                        } else {
                            str.append(bean.getData().getDisease_arr().get(i) + "、");
                        }

                    }
                    patientDiease.setText(str);
                    patientPhone.setText(bean.getData().getMobile());
                    // Only channels 1 and 2 set a label; any other value leaves patientFrom
                    // showing whatever it held before.
                    if (bean.getData().getChannel() == 1) {
                        patientFrom.setText("APP注册");
                    } else if (bean.getData().getChannel() == 2) {
                        patientFrom.setText("扫码分享注册");
                    }
                } else {
                    MyApp.getToast(bean.getMsg());
                }
                // Closes the dialog and ends the pull whether or not the code was 200.
                dismissLoadingDialog();
                infoRecyclerview.setPullLoadMoreCompleted();
            }

            @Override
            protected void error(AppError e) {
                // super.error runs first, then the same cleanup as on success, then the error
                // message is shown.
                super.error(e);
                dismissLoadingDialog();
                infoRecyclerview.setPullLoadMoreCompleted();
                MyApp.getToast(e.getMessage());
            }
        });
    }

    /**
     * The close icon ends the activity.
     */
    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        finish();
    }
}
