/*
 * Fills a ViedoAdapter's view fields from a root view and clears them on unbind. The constructor
 * is the only place that sets itemLayout, since convert never assigns it. Unbind nulls all eight
 * fields once and rejects a second call.
 */
package com.belsaren.doctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class ViedoAdapter_ViewBinding implements Unbinder {
  private ViedoAdapter target;

  @UiThread
  public ViedoAdapter_ViewBinding(ViedoAdapter target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.playview = Utils.findRequiredViewAsType(source, R.id.playview, "field 'playview'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoHospital = Utils.findRequiredViewAsType(source, R.id.video_hospital, "field 'videoHospital'", TextView.class);
    target.videoDoctor = Utils.findRequiredViewAsType(source, R.id.video_doctor, "field 'videoDoctor'", TextView.class);
    target.videoDescription = Utils.findRequiredViewAsType(source, R.id.video_description, "field 'videoDescription'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemLike = Utils.findRequiredViewAsType(source, R.id.item_like, "field 'itemLike'", TextView.class);
    // The spacer is a plain View, so it is looked up without a type check.
    target.itemTopView = Utils.findRequiredView(source, R.id.list_top_view, "field 'itemTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target before clearing the fields makes any later unbind hit the exception.
    ViedoAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playview = null;
    target.videoTitle = null;
    target.videoHospital = null;
    target.videoDoctor = null;
    target.videoDescription = null;
    target.itemLayout = null;
    target.itemLike = null;
    target.itemTopView = null;
  }
}
