/*
 * Links UserInfoActivity's annotated fields to views in a layout and later undoes the link. The
 * constructor looks up each id under a root view, casts it to the field's type and fails with a
 * message naming the field if the view is missing or of the wrong type. The close icon also gets a
 * debounced click listener that calls onViewClicked. unbind nulls all eleven view fields and
 * removes that listener, and it may run only once.
 */
package com.belsaren.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.belsaren.doctor.view.CircleImageView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept so that unbind can take the click listener off the close view.
   */
  private View closeIvView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // close_iv is looked up once and serves both the field and the click listener, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    // The debouncing listener ignores taps that arrive before an earlier click has been handled,
    // so quick repeat taps don't call onViewClicked again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.infoRecyclerview = Utils.findRequiredViewAsType(source, R.id.info_recyclerview, "field 'infoRecyclerview'", PullLoadMoreRecyclerView.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", TextView.class);
    target.patientSex = Utils.findRequiredViewAsType(source, R.id.patient_sex, "field 'patientSex'", TextView.class);
    target.patientAddress = Utils.findRequiredViewAsType(source, R.id.patient_address, "field 'patientAddress'", TextView.class);
    target.patientDiease = Utils.findRequiredViewAsType(source, R.id.patient_diease, "field 'patientDiease'", TextView.class);
    target.patientMedicine = Utils.findRequiredViewAsType(source, R.id.patient_medicine, "field 'patientMedicine'", TextView.class);
    target.patientPhone = Utils.findRequiredViewAsType(source, R.id.patient_phone, "field 'patientPhone'", TextView.class);
    target.patientFrom = Utils.findRequiredViewAsType(source, R.id.patient_from, "field 'patientFrom'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.infoRecyclerview = null;
    target.patientName = null;
    target.patientSex = null;
    target.patientAddress = null;
    target.patientDiease = null;
    target.patientMedicine = null;
    target.patientPhone = null;
    target.patientFrom = null;
    target.userImage = null;

    // Removing the listener drops its hold on the activity.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
