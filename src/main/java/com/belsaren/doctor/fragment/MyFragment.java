/*
 * Shows the logged-in doctor's profile and works as a menu of links to other screens. It reads
 * user_id from preferences and requests the doctor's details. It stores the head image URL, doctor
 * id and hospital name and id in preferences, and fills the avatar, name and hospital views. Most
 * clickable rows open an activity. The logout row shows a confirmation dialog, and its success
 * path sends a logout request, clears the login keys, opens the login screen and finishes the host
 * activity. The view is inflated once and kept, while bindings are renewed on each onCreateView
 * and released in onDestroyView.
 */
package com.belsaren.doctor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsaren.doctor.R;
import com.belsaren.doctor.activity.AgreementActivity;
import com.belsaren.doctor.activity.CodeActivity;
import com.belsaren.doctor.activity.DoctorCalendarInfoActivity;
import com.belsaren.doctor.activity.HelpActivity;
import com.belsaren.doctor.activity.IntergralActivity;
import com.belsaren.doctor.activity.LoginActivity;
import com.belsaren.doctor.activity.LookUserInfoActivity;
import com.belsaren.doctor.activity.MyInvitationCodeActivity;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.DoctorInfoBean;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.dialog.OutLoginDialog;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;
import com.belsaren.doctor.util.GlideLoadUtils;
import com.belsaren.doctor.util.PrefUtils;
import com.belsaren.doctor.view.CircleImageView;

public class MyFragment extends BaseFragment {
  @BindView(R.id.my_item)
  CircleImageView myItem;
  @BindView(R.id.my_name)
  TextView myName;
  @BindView(R.id.my_hosptl)
  TextView myHosptl;
  @BindView(R.id.my_user)
  LinearLayout myUser;
  @BindView(R.id.icon_intergral)
  RelativeLayout iconIntergral;
  @BindView(R.id.my_help)
  RelativeLayout myHelp;
  @BindView(R.id.my_version_code)
  RelativeLayout myVersionCode;
  @BindView(R.id.out_logig)
  RelativeLayout outLogig;
  @BindView(R.id.login_xiey)
  TextView loginXiey;
  @BindView(R.id.login_zhengce)
  TextView loginZhengce;
  @BindView(R.id.title_tv)
  TextView titleTv;
  /**
   * Holds the binding from the latest onCreateView; onDestroyView releases it, so each new view
   * lifecycle must store a fresh one here.
   */
  Unbinder unbinder;
  private View root_view;
  /**
   * Read back from the arguments in onCreate and only written to the log.
   */
  private String type;

  /**
   * Passes type through the fragment arguments under the key "type", which onCreate reads back, so
   * the value is still there if the framework recreates the fragment.
   */
  public static MyFragment openFragment(String type) {
    MyFragment myFragment = new MyFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    myFragment.setArguments(bundle);
    return myFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getString("type");
      MyApp.LogE("=======type=" + type);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // root_view is cached, so inflation and the first load run only once per instance. Later
    // calls bind the same view again, since onDestroyView unbinds it.
    if (root_view == null) {
      root_view = inflater.inflate(R.layout.fragment_my, container, false);
      unbinder = ButterKnife.bind(this, root_view);
      initView();
      initData();
    } else {
      unbinder = ButterKnife.bind(this, root_view);
    }
    return root_view;
  }

  private void initView() {
  }

  private void initData() {
    // Falls back to 0 when no user_id is stored, and the request is still sent with that value.
    Integer userId = PrefUtils.getInt(getContext(), "user_id", 0);
    Service.getApiManager("POST").getDoctorDetails(userId).enqueue(new CBImpl<ObjcetBean<DoctorInfoBean>>() {
      @Override
      protected void success(ObjcetBean<DoctorInfoBean> bean) {
        // A reply after the view is gone (unbound or detached) has nothing to fill.
        if (getView() == null) return;
        if (bean.getCode() == 200) {
          // The avatar URL joins the string from MyApp.switchNetwork() with the head image path
          // from the reply. It is cached as head_img before Glide loads it into the round avatar
          // view.
          String headImg = MyApp.getInstance().switchNetwork() + bean.getData().getHeadimgurl();
          PrefUtils.putString(getContext(), "head_img", headImg);
          GlideLoadUtils.getInstance().glideLoad(getContext(), headImg, myItem);
          PrefUtils.putInt(getContext(), "doctor_id", bean.getData().getDoctor_id());
          // Hospital, its name and its id are each checked on their own, so a missing value leaves
          // the earlier stored preference in place instead of overwriting it.
          if (bean.getData().getHospital() != null) {
            if (bean.getData().getHospital().getName() != null) {
              PrefUtils.putString(getContext(), "hospital_name", bean.getData().getHospital().getName());
            }

            if (bean.getData().getHospital().getId() != null) {
              PrefUtils.putInt(getContext(), "hospital_id", bean.getData().getHospital().getId());
            }

          }
          myName.setText(bean.getData().getName());
          // With no hospital in the reply, the hospital text keeps whatever it showed before.
          if (bean.getData().getHospital() != null) {
            myHosptl.setText(bean.getData().getHospital().getName());
          }
        } else {
          // Any code other than 200 shows the server's message as a toast and changes no views or
          // preferences.
          MyApp.getToast(bean.getMsg());
        }
      }

      @Override
      protected void error(AppError e) {
        super.error(e);
        MyApp.getToast(e.getMessage());
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so details edited on another screen show up on return. On first
    // display both onCreateView and this method start a request.
    initData();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields. The next onCreateView binds the cached root view again and
    // stores a new unbinder.
    unbinder.unbind();
  }

  /**
   * The last two ids have no view field in this class; they are bound only so their clicks reach
   * this method.
   */
  @OnClick({R.id.my_user, R.id.icon_intergral, R.id.my_help, R.id.out_logig, R.id.login_xiey, R.id.login_zhengce, R.id.my_version_code, R.id.my_Calendar, R.id.my_InvitationCode})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.my_user:
        LookUserInfoActivity.openActivity(getContext());
        break;
      case R.id.icon_intergral:
        IntergralActivity.openActivity(getContext());
        break;
      case R.id.my_help:
        HelpActivity.openActivity(getContext());
        break;
      case R.id.out_logig:
        // The listener hands the dialog to outLoginUser so the dialog can be dismissed only after
        // the server replies.
        OutLoginDialog outLoginDialog = new OutLoginDialog(getContext(), new BaseListener() {
          @Override
          public void onSuccess(Dialog d) {
            super.onSuccess(d);
            outLoginUser(d);
          }
        });
        // With both set, neither the back key nor a touch outside the dialog closes it.
        outLoginDialog.setCanceledOnTouchOutside(false);
        outLoginDialog.setCancelable(false);
        outLoginDialog.getWindow().setGravity(Gravity.CENTER);
        outLoginDialog.show();
        break;
      case R.id.login_xiey:
        // Both agreement links open the same activity and differ only in the int argument, 2 here
        // and 3 below.
        AgreementActivity.openActivity(getContext(), 2);
        break;
      case R.id.login_zhengce:
        AgreementActivity.openActivity(getContext(), 3);
        break;
      case R.id.my_version_code:
        CodeActivity.openActivity(getContext());
        break;
      case R.id.my_Calendar:
        DoctorCalendarInfoActivity.openActivity(getContext());
        break;
      case R.id.my_InvitationCode:
        MyInvitationCodeActivity.openActivity(getContext());
        break;
    }
  }

  private void outLoginUser(Dialog d) {
    Service.getApiManager("POST").outLogin().enqueue(new CBImpl<ObjcetBean>() {
      @Override
      protected void success(ObjcetBean bean) {
        // A 401 reply is handled like 200, so local login state is cleared even when the server
        // already treats the session as invalid. Only user_id and status are removed; the other
        // cached profile keys stay.
        if (bean.getCode() == 200 || bean.getCode() == 401) {
          PrefUtils.removePre(getContext(), "user_id");
          PrefUtils.removePre(getContext(), "status");
          LoginActivity.openActivity(getContext());
          if (d != null) d.dismiss();
          // Finishing the host activity takes the profile screen out of the back stack after the
          // login screen opens.
          getActivity().finish();
        } else {
          MyApp.getToast(bean.getMsg());
        }

      }

      @Override
      protected void error(AppError e) {
        super.error(e);
        dismissLoadingDialog();
      }
    });
  }
}
