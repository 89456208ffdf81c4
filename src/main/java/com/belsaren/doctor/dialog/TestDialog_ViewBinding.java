/*
 * Binds TestDialog's commit_tv to the button with id jmui_commit_btn and sends its clicks to
 * TestDialog.onClick. unbind undoes both. The constructor keeps the view in view7f0800de so that
 * unbind can remove the click listener as well as clear the field.
 */
package com.belsaren.doctor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class TestDialog_ViewBinding implements Unbinder {
  private TestDialog target;

  private View view7f0800de;

  @UiThread
  public TestDialog_ViewBinding(TestDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDialog_ViewBinding(final TestDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jmui_commit_btn, "field 'commit_tv' and method 'onClick'");
    target.commit_tv = Utils.castView(view, R.id.jmui_commit_btn, "field 'commit_tv'", Button.class);
    view7f0800de = view;
    // The debouncing listener passes one click on and drops further clicks until it re-enables
    // itself on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit_tv = null;

    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
  }
}
