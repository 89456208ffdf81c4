/*
 * Connects LookUserInfoActivity's annotated fields to the views of its layout and routes clicks on
 * the close icon and edit button to onViewClicked. Each lookup throws if the id is missing or the
 * view has a different type, and the quoted field names go into that error message. The close and
 * edit views are kept in two fields of their own so that unbind can detach their listeners. unbind
 * nulls every bound field in the activity and can run once only: a second call throws.
 */
package com.belsaren.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.belsaren.doctor.view.CircleImageView;

public class LookUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private LookUserInfoActivity target;

  /**
   * Keeps the close view so unbind can remove its click listener.
   */
  private View view2131492974;

  /**
   * Keeps the edit view for the same reason.
   */
  private View view2131493517;

  @UiThread
  public LookUserInfoActivity_ViewBinding(LookUserInfoActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookUserInfoActivity_ViewBinding(final LookUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Looks the view up and casts it in two steps, rather than in one, because the plain view is
    // also stored and given a listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131492974 = view;
    // The debouncing listener drops repeat clicks that arrive close together, so a quick double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners forward to the same method, which tells the two views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    target.userImageBut = Utils.findRequiredViewAsType(source, R.id.user_image_but, "field 'userImageBut'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
    target.adderssText = Utils.findRequiredViewAsType(source, R.id.adderss_text, "field 'adderssText'", TextView.class);
    target.adderssLayout = Utils.findRequiredViewAsType(source, R.id.adderss_layout, "field 'adderssLayout'", RelativeLayout.class);
    target.hosptlText = Utils.findRequiredViewAsType(source, R.id.hosptl_text, "field 'hosptlText'", TextView.class);
    target.hosptlLayout = Utils.findRequiredViewAsType(source, R.id.hosptl_layout, "field 'hosptlLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_but, "field 'editBut' and method 'onViewClicked'");
    target.editBut = Utils.castView(view, R.id.edit_but, "field 'editBut'", RelativeLayout.class);
    view2131493517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userDepartment = Utils.findRequiredViewAsType(source, R.id.user_department, "field 'userDepartment'", TextView.class);
    target.userContext = Utils.findRequiredViewAsType(source, R.id.user_context, "field 'userContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookUserInfoActivity target = this.target;
    // A repeated unbind fails fast here instead of working on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the next call hits the check above.
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.userImage = null;
    target.userImageBut = null;
    target.userName = null;
    target.sexText = null;
    target.sexLayout = null;
    target.userAge = null;
    target.adderssText = null;
    target.adderssLayout = null;
    target.hosptlText = null;
    target.hosptlLayout = null;
    target.editBut = null;
    target.userDepartment = null;
    target.userContext = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view2131492974.setOnClickListener(null);
    view2131492974 = null;
    view2131493517.setOnClickListener(null);
    view2131493517 = null;
  }
}
