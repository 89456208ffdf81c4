/*
 * Fills a HomeAdapter's view fields from a given root view and clears them again on unbind. The
 * constructor finds each field's view by id. Unbind nulls the same fields once and rejects a
 * second call.
 */
package com.belsaren.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.belsaren.doctor.view.CircleImageView;

public class HomeAdapter_ViewBinding implements Unbinder {
  private HomeAdapter target;

  @UiThread
  public HomeAdapter_ViewBinding(HomeAdapter target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, when the id is absent or the view has another
    // type.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'itemSex'", TextView.class);
    target.itemDiease = Utils.findRequiredViewAsType(source, R.id.item_diease, "field 'itemDiease'", TextView.class);
    target.itemMedicine = Utils.findRequiredViewAsType(source, R.id.item_medicine, "field 'itemMedicine'", TextView.class);
    target.itemUserfrom = Utils.findRequiredViewAsType(source, R.id.user_from, "field 'itemUserfrom'", TextView.class);
    // The spacer is a plain View, so it is found without a type check.
    target.itemTopView = Utils.findRequiredView(source, R.id.list_top_view, "field 'itemTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target and nulling it first means a repeated unbind hits the exception instead of
    // clearing the fields twice.
    HomeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemSex = null;
    target.itemDiease = null;
    target.itemMedicine = null;
    target.itemUserfrom = null;
    target.itemTopView = null;
  }
}
