/*
 * Fetches the invitation QR image address once at creation and loads it into qr_image through the
 * shared GlideLoadUtils instance. A code other than 200 shows the server's message, and a failed
 * request shows the error's message; in both cases the image view keeps its layout content.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.QueryDoctorQrUrlBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.GlideLoadUtils;

/**
 * Shows the doctor's invitation QR image, whose address queryDoctorQrUrl returns.
 */
public class MyInvitationCodeActivity extends BaseActivity {
    private ImageView qrImage;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MyInvitationCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation_code);
        initTitleBar("我的邀请码");
        // The field must be assigned before initData, because the callback loads into it.
        qrImage = findViewById(R.id.qr_image);
        initData();
    }

    private void initData() {
        // The request carries no arguments.
        Service.getApiManager("POST").queryDoctorQrUrl().enqueue(new CBImpl<ObjcetBean<QueryDoctorQrUrlBean>>() {
            @Override
            protected void success(ObjcetBean<QueryDoctorQrUrlBean> bean) {
                if (bean.getCode() == 200) {
                    // The activity is passed as the context, and the returned URL is loaded into
                    // the view found in onCreate.
                    GlideLoadUtils.getInstance().glideLoad(MyInvitationCodeActivity.this, bean.getData().getUrl(), qrImage);
                } else {
                    MyApp.getToast(bean.getMsg());
                }
            }

            @Override
            protected void error(AppError e) {
                // The base error handling runs first, then the error's message is shown.
                super.error(e);
                MyApp.getToast(e.getMessage());
            }
        });
    }
}
