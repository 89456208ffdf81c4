/*
 * Connects VideoFragment's annotated fields and click handler to views inside a given root. The
 * constructor looks up six views by id, keeps the two clickable ones and sends their clicks to
 * onViewClicked. unbind clears the fields and removes both listeners.
 */
package com.belsaren.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept only so unbind can remove the listener from search_text (view7f08017a) and no_data_button
   * (view7f080120).
   */
  private View view7f08017a;

  private View view7f080120;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.homeRecyclerview = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'homeRecyclerview'", PullLoadMoreRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.homeAddressChecke = Utils.findRequiredViewAsType(source, R.id.home_address_checke, "field 'homeAddressChecke'", CheckBox.class);
    target.homeJiedaoCheck = Utils.findRequiredViewAsType(source, R.id.home_jiedao_check, "field 'homeJiedaoCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    view7f08017a = view;
    // Both views call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_data_button, "field 'noDataButton' and method 'onViewClicked'");
    target.noDataButton = Utils.castView(view, R.id.no_data_button, "field 'noDataButton'", RelativeLayout.class);
    view7f080120 = view;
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
    VideoFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerview = null;
    target.noDataLayout = null;
    target.homeAddressChecke = null;
    target.homeJiedaoCheck = null;
    target.searchText = null;
    target.noDataButton = null;

    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
