/*
 * Connects StreetDialog's four view fields to the views with matching ids under a source view, and
 * clears them again in unbind. The one-argument constructor uses the dialog window's decor view as
 * the source, so the layout must already be in the window.
 */
package com.belsaren.doctor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class StreetDialog_ViewBinding implements Unbinder {
  private StreetDialog target;

  @UiThread
  public StreetDialog_ViewBinding(StreetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreetDialog_ViewBinding(StreetDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.sttreetRecyclerview = Utils.findRequiredViewAsType(source, R.id.sttreet_recyclerview, "field 'sttreetRecyclerview'", RecyclerView.class);
    target.homeAddressChecke = Utils.findRequiredViewAsType(source, R.id.home_address_checke, "field 'homeAddressChecke'", CheckBox.class);
    target.homeJiedaoCheck = Utils.findRequiredViewAsType(source, R.id.home_jiedao_check, "field 'homeJiedaoCheck'", CheckBox.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetDialog target = this.target;
    // A binding can be undone only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sttreetRecyclerview = null;
    target.homeAddressChecke = null;
    target.homeJiedaoCheck = null;
    target.dialogText = null;
  }
}
