/*
 * Binds SearchDialog's cancel and submit text views and its label grid, and routes clicks on the
 * two text views to onViewClicked. Lookup by id at construction throws when a view is absent or is
 * of another type. unbind nulls the three fields and removes both listeners, and a second unbind
 * throws.
 */
package com.belsaren.doctor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class SearchDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is caught.
     */
    private SearchDialog target;

    /**
     * Both clickable views are kept so that unbind can take their listeners off.
     */
    private View view2131230836;
    private View view2131230839;

    @UiThread
    public SearchDialog_ViewBinding(SearchDialog target) {
        // Searches from the window's decor view, so the dialog content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDialog_ViewBinding(final SearchDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_canle, "field 'dialogCanle' and method 'onViewClicked'");
        target.dialogCanle = Utils.castView(view, R.id.dialog_canle, "field 'dialogCanle'", TextView.class);
        view2131230836 = view;
        // Debouncing stops a fast double tap on cancel from calling the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_subimt, "field 'dialogSubimt' and method 'onViewClicked'");
        target.dialogSubimt = Utils.castView(view, R.id.dialog_subimt, "field 'dialogSubimt'", TextView.class);
        view2131230839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grid takes no click here, so it is only found and cast.
        target.dialogSearche = Utils.findRequiredViewAsType(source, R.id.dialog_searche, "field 'dialogSearche'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogCanle = null;
        target.dialogSubimt = null;
        target.dialogSearche = null;

        // Removing the listeners drops the references the anonymous classes hold to the dialog.
        view2131230836.setOnClickListener(null);
        view2131230836 = null;
        view2131230839.setOnClickListener(null);
        view2131230839 = null;
    }
}
