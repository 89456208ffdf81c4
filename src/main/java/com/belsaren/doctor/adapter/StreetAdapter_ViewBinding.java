/*
 * Points a StreetAdapter's name field at the CheckBox found by id in a root view. Unbind nulls the
 * field and throws if called a second time.
 */
package com.belsaren.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class StreetAdapter_ViewBinding implements Unbinder {
  private StreetAdapter target;

  @UiThread
  public StreetAdapter_ViewBinding(StreetAdapter target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a CheckBox.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
