/*
 * Connects a WxAuthActivity to its layout views. The constructor finds each required view under a
 * root view, casts it into the matching activity field, and sets click listeners on six views. The
 * close view calls the activity's no-argument onViewClicked(). The send-code, submit, agreement,
 * privacy and WeChat views call onViewClicked(View), which branches on the view id. unbind()
 * clears the activity fields and detaches all six listeners, and it can run only once.
 */
package com.belsaren.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class WxAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, which is how a repeated unbind() is
   * detected.
   */
  private WxAuthActivity target;

  /**
   * This field and the five below it hold the clickable views only so unbind() can remove their
   * listeners.
   */
  private View view7f08005c;

  private View view7f0800ff;

  private View view7f080102;

  private View view7f080104;

  private View view7f080105;

  private View view7f080103;

  @UiThread
  public WxAuthActivity_ViewBinding(WxAuthActivity target) {
    // Searches the whole window content from the decor view. The layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxAuthActivity_ViewBinding(final WxAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the description string in its message.
    // castView throws in the same way on a type mismatch.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which closes the screen. The other views pass the
        // clicked view to the one-argument handler.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
    target.loginPhoto = Utils.findRequiredViewAsType(source, R.id.login_photo, "field 'loginPhoto'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_code_send, "field 'loginCodeSend' and method 'onViewClicked'");
    target.loginCodeSend = Utils.castView(view, R.id.login_code_send, "field 'loginCodeSend'", TextView.class);
    view7f0800ff = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, such as a
    // double tap on send-code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCodeText = Utils.findRequiredViewAsType(source, R.id.login_code_text, "field 'loginCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_submit_layout, "field 'loginSubmitLayout' and method 'onViewClicked'");
    target.loginSubmitLayout = Utils.castView(view, R.id.login_submit_layout, "field 'loginSubmitLayout'", RelativeLayout.class);
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'loginCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
    target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
    target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxAuthActivity target = this.target;
    // Clearing target first makes a second call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.loginPhoto = null;
    target.loginCode = null;
    target.loginCodeSend = null;
    target.loginCodeText = null;
    target.loginSubmitLayout = null;
    target.loginCheckbox = null;
    target.loginXiey = null;
    target.loginZhengce = null;
    target.loginWeixin = null;

    // The saved view references still allow detaching after the activity fields have been nulled.
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f080103.setOnClickListener(null);
    view7f080103 = null;
  }
}
