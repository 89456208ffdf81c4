/*
 * Gives a HomeFragment its six views by looking them up in the inflated layout and writing them
 * into the fragment's fields, then clears those fields on unbind. There are no click listeners
 * here, so the fragment attaches any behaviour to these views itself. Each lookup fails with an
 * exception if the id is missing or the view has another type, and the quoted description names
 * the field in that message.
 */
package com.belsaren.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.belsaren.doctor.view.CenterEdittext;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", PullLoadMoreRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.homeAddressChecke = Utils.findRequiredViewAsType(source, R.id.home_address_checke, "field 'homeAddressChecke'", CheckBox.class);
    target.homeJiedaoCheck = Utils.findRequiredViewAsType(source, R.id.home_jiedao_check, "field 'homeJiedaoCheck'", CheckBox.class);
    // The field querySearch is filled from the view with id center_edit, not from an id named
    // after the field, so renaming either side means changing this lookup.
    target.querySearch = Utils.findRequiredViewAsType(source, R.id.center_edit, "field 'querySearch'", CenterEdittext.class);
    target.noDataButton = Utils.findRequiredViewAsType(source, R.id.no_data_button, "field 'noDataButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing this.target before the fields means a second unbind call reaches this check and
    // throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerview = null;
    target.noDataLayout = null;
    target.homeAddressChecke = null;
    target.homeJiedaoCheck = null;
    target.querySearch = null;
    target.noDataButton = null;
  }
}
