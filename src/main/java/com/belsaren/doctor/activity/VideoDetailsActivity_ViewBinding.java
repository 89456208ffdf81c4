/*
 * Connects a VideoDetailsActivity to the views of its layout. The constructor finds each required
 * view under a root view, casts it into the activity's matching field, and sets click listeners on
 * the close, right-image and like views. All three listeners forward to the activity's
 * onViewClicked(View). unbind() undoes this once: it clears the activity fields and detaches the
 * three listeners.
 */
package com.belsaren.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.belsaren.doctor.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, so a second unbind() call can be detected.
   */
  private VideoDetailsActivity target;

  /**
   * Held only so unbind() can remove the click listener from the close view. The next two fields
   * do the same for the right-image and like views.
   */
  private View view7f08005c;

  private View view7f08015d;

  private View view7f0800d2;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window
    // content. setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and uses the description string
    // in its message. castView throws in the same way if the view has another type.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view7f08005c = view;
    // The debouncing listener drops a repeat click that arrives in quick succession. It passes the
    // clicked view so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_ig, "field 'rightIg' and method 'onViewClicked'");
    target.rightIg = Utils.castView(view, R.id.right_ig, "field 'rightIg'", ImageView.class);
    view7f08015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStd.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoContext = Utils.findRequiredViewAsType(source, R.id.video_context, "field 'videoContext'", TextView.class);
    target.weview = Utils.findRequiredViewAsType(source, R.id.weview, "field 'weview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.item_like, "field 'itemLike' and method 'onViewClicked'");
    target.itemLike = Utils.castView(view, R.id.item_like, "field 'itemLike'", TextView.class);
    view7f0800d2 = view;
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
    VideoDetailsActivity target = this.target;
    // target is nulled before any field is cleared, so a second call fails here and not part way
    // through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightIg = null;
    target.jzVideo = null;
    target.videoTitle = null;
    target.videoContext = null;
    target.weview = null;
    target.itemLike = null;

    // The saved view references let the listeners be detached even though the activity's fields
    // are already null.
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
