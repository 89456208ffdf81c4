/*
 * Loads the points once at creation. initData reads user_id, calls queryUserInfo and writes the
 * point value into intergral_num. A non-200 code shows the server message instead, and a failed
 * request shows the error's message.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.PointZongBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.PrefUtils;

/**
 * Shows the doctor's points, read from queryUserInfo.
 */
public class IntergralActivity extends BaseActivity {
    private TextView intergralNum;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, IntergralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intergral);
        initTitleBar("我的积分");
        // The field must be set before initData, because the success callback writes to it.
        intergralNum = findViewById(R.id.intergral_num);
        initData();
    }

    private void initData() {
        // If no user_id is stored, 0 is passed and the request is still sent.
        Integer userId = PrefUtils.getInt(this, "user_id", 0);
        Service.getApiManager("POST").queryUserInfo(userId).enqueue(new CBImpl<ObjcetBean<PointZongBean>>() {
            @Override
            protected void success(ObjcetBean<PointZongBean> bean) {
                if (bean.getCode() == 200) {
                    // Concatenating with "" passes a String to setText, so a numeric point is
                    // shown as text rather than taken as a resource id.
                    intergralNum.setText("" + bean.getData().getPoint());
                } else {
                    MyApp.getToast(bean.getMsg());
                }
            }

            @Override
            protected void error(AppError e) {
                // The base handling runs before the toast.
                super.error(e);
                MyApp.getToast(e.getMessage());
            }
        });
    }
}
