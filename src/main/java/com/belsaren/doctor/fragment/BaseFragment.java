/*
 * Base for fragments that consumes stray touches on the root view, offers a loading dialog and
 * checks the login again on every resume. onResume asks the server about the stored user id. A 200
 * reply stores the returned status. A 401 reply removes the stored user_id and status, opens the
 * login screen and finishes the host activity.
 */
package com.belsaren.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.doctor.activity.LoginActivity;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.PointZongBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.PrefUtils;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {

    private QMUITipDialog qmuiTipDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches that no child handles end at the root's onTouch, which consumes them, so they do
        // not pass to views behind the fragment.
        view.setOnTouchListener(this);
    }

    private void getToken() {
        // With no stored id, the request is sent with 0.
        Integer userId = PrefUtils.getInt(getContext(), "user_id", 0);
        Service.getApiManager("POST").queryUserInfo(userId)
                .enqueue(new CBImpl<ObjcetBean<PointZongBean>>() {
                    @Override
                    protected void success(ObjcetBean<PointZongBean> bean) {
                        // A reply after the fragment has left its activity has nothing to act on.
                        if (getActivity() == null) return;
                        if (bean.getCode() == 200) {
                            PrefUtils.putInt(getContext(), "status", bean.getData().getStatus());
                        }else if (bean.getCode() == 401){
                            PrefUtils.removePre(getContext(),"user_id");
                            PrefUtils.removePre(getContext(),"status");
                            LoginActivity.openActivity(getContext());
                            getActivity().finish();
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                    }
                });
    }


    public void showLoadingDialog(Context context, String message) {
        // A new dialog is built on each call and replaces the field, so dismissLoadingDialog acts
        // on the newest one. A new dialog is not showing yet, so the check below passes.
        qmuiTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // The null check covers a dismiss before any show.
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getToken();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
