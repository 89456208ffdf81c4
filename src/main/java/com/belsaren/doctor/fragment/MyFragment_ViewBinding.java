/*
 * Connects a MyFragment to its layout: it writes eleven views into the fragment's fields and puts
 * click listeners on nine views, every one forwarding to onViewClicked, which tells them apart by
 * view id. The views that carry listeners are also kept here, because unbind must remove those
 * listeners, including the two that have no fragment field. Every lookup is required, so a missing
 * id or a wrong view type throws while binding, with the quoted description naming the field or
 * method.
 */
package com.belsaren.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.belsaren.doctor.view.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each of these View fields exists only so unbind can detach the listener set on it;
   * myCalendarView and myInvitationCodeView have no matching field in the fragment.
   */
  private View myUserView;

  private View iconIntergralView;

  private View myHelpView;

  private View myVersionCodeView;

  private View outLogigView;

  private View loginXieyView;

  private View loginZhengceView;

  private View myCalendarView;

  private View myInvitationCodeView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // These four views only display data, so they are looked up with their type and get no
    // listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.myItem = Utils.findRequiredViewAsType(source, R.id.my_item, "field 'myItem'", CircleImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myHosptl = Utils.findRequiredViewAsType(source, R.id.my_hosptl, "field 'myHosptl'", TextView.class);
    // A view that is both a field and a click source is looked up once untyped, then cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.my_user, "field 'myUser' and method 'onViewClicked'");
    target.myUser = Utils.castView(view, R.id.my_user, "field 'myUser'", LinearLayout.class);
    myUserView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one's re-enable has
    // run on the main thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor argument, not this.target, so it stays tied
        // to this fragment until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_intergral, "field 'iconIntergral' and method 'onViewClicked'");
    target.iconIntergral = Utils.castView(view, R.id.icon_intergral, "field 'iconIntergral'", RelativeLayout.class);
    iconIntergralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help, "field 'myHelp' and method 'onViewClicked'");
    target.myHelp = Utils.castView(view, R.id.my_help, "field 'myHelp'", RelativeLayout.class);
    myHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_version_code, "field 'myVersionCode' and method 'onViewClicked'");
    target.myVersionCode = Utils.castView(view, R.id.my_version_code, "field 'myVersionCode'", RelativeLayout.class);
    myVersionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_logig, "field 'outLogig' and method 'onViewClicked'");
    target.outLogig = Utils.castView(view, R.id.out_logig, "field 'outLogig'", RelativeLayout.class);
    outLogigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
    target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
    loginXieyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
    target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
    loginZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click method is bound for this id; the fragment has no field for it, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.my_Calendar, "method 'onViewClicked'");
    myCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_InvitationCode, "method 'onViewClicked'");
    myInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views after onDestroyView.
    target.titleTv = null;
    target.myItem = null;
    target.myName = null;
    target.myHosptl = null;
    target.myUser = null;
    target.iconIntergral = null;
    target.myHelp = null;
    target.myVersionCode = null;
    target.outLogig = null;
    target.loginXiey = null;
    target.loginZhengce = null;

    // Each listener holds the fragment, so removing it stops clicks on a retained view from
    // reaching the fragment after unbind.
    myUserView.setOnClickListener(null);
    myUserView = null;
    iconIntergralView.setOnClickListener(null);
    iconIntergralView = null;
    myHelpView.setOnClickListener(null);
    myHelpView = null;
    myVersionCodeView.setOnClickListener(null);
    myVersionCodeView = null;
    outLogigView.setOnClickListener(null);
    outLogigView = null;
    loginXieyView.setOnClickListener(null);
    loginXieyView = null;
    loginZhengceView.setOnClickListener(null);
    loginZhengceView = null;
    myCalendarView.setOnClickListener(null);
    myCalendarView = null;
    myInvitationCodeView.setOnClickListener(null);
    myInvitationCodeView = null;
  }
}
