/*
 * Binds a TestFragment's test_tv field and forwards its clicks to the fragment's onClick through a
 * debouncing listener. It keeps the clicked view so unbind can remove the listener, and a missing
 * or wrongly typed test_tv throws while binding.
 */
package com.belsaren.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  private View testTvView;

  @UiThread
  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.test_tv, "field 'test_tv' and method 'onClick'");
    target.test_tv = Utils.castView(view, R.id.test_tv, "field 'test_tv'", TextView.class);
    testTvView = view;
    // The listener holds the final target, so it must be removed in unbind to release the
    // fragment.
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
    TestFragment target = this.target;
    // Calling unbind a second time throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_tv = null;

    testTvView.setOnClickListener(null);
    testTvView = null;
  }
}
