/*
 * Binds OutLoginDialog's title and its cancel and commit buttons, and forwards clicks on both
 * buttons to the dialog's onViewClicked. Views are looked up by id once, with an exception if one
 * is missing or is of the wrong type. unbind reverses all of this and may run only once.
 */
package com.belsaren.doctor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class OutLoginDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then refuses to run again.
     */
    private OutLoginDialog target;

    /**
     * Kept so that unbind can detach the click listeners from the two buttons.
     */
    private View view2131230941;
    private View view2131230942;

    @UiThread
    public OutLoginDialog_ViewBinding(OutLoginDialog target) {
        // Searches from the decor view, so the dialog's layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutLoginDialog_ViewBinding(final OutLoginDialog target, View source) {
        this.target = target;

        target.jmuiTitle = Utils.findRequiredViewAsType(source, R.id.jmui_title, "field 'jmuiTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn' and method 'onViewClicked'");
        target.jmuiCancelBtn = Utils.castView(view, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn'", Button.class);
        view2131230941 = view;
        // A rapid second tap on cancel or commit is dropped while the first is being handled, so
        // one double tap does not trigger onSuccess twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jmui_commit_btn, "field 'jmuiCommitBtn' and method 'onViewClicked'");
        target.jmuiCommitBtn = Utils.castView(view, R.id.jmui_commit_btn, "field 'jmuiCommitBtn'", Button.class);
        view2131230942 = view;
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
        OutLoginDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first, while the saved view references stay available for the
        // listener removal below.
        target.jmuiTitle = null;
        target.jmuiCancelBtn = null;
        target.jmuiCommitBtn = null;

        // Detaching the listeners releases the anonymous classes that capture the dialog.
        view2131230941.setOnClickListener(null);
        view2131230941 = null;
        view2131230942.setOnClickListener(null);
        view2131230942 = null;
    }
}
