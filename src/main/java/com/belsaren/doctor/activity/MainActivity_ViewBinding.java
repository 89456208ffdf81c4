/*
 * Binds MainActivity's frame layout and tab navigation views from its content. The lookups throw
 * if either view is missing or has another type. No click listeners are set. The one-argument
 * constructor searches the decor view, so it needs the content view set first. unbind nulls both
 * fields and throws if it is called again.
 */
package com.belsaren.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.belsaren.doctor.view.TabNavigationZhong;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tabNavigation, "field 'tabNavigation'", TabNavigationZhong.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.tabNavigation = null;
  }
}
