/*
 * Connects an EmpowerDialog's title text, two link-style text views and two buttons to its fields,
 * and sends clicks on the four clickable views to the dialog's single onViewClicked handler.
 * Construction looks up every view by id and throws if one is missing or is of the wrong type.
 * unbind later nulls the fields and detaches the listeners, and it may run only once.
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

public class EmpowerDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private EmpowerDialog target;

    /**
     * Each clickable view is kept in its own field so that unbind can remove its listener after
     * the dialog's fields have been cleared.
     */
    private View view2131230980;
    private View view2131230981;
    private View view2131230941;
    private View view2131230942;

    @UiThread
    public EmpowerDialog_ViewBinding(EmpowerDialog target) {
        // Searches from the dialog window's decor view, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmpowerDialog_ViewBinding(final EmpowerDialog target, View source) {
        this.target = target;

        // The string names the field in the exception that is thrown when the id is absent from
        // the layout or the view is not a TextView.
        target.jmuiTitle = Utils.findRequiredViewAsType(source, R.id.jmui_title, "field 'jmuiTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
        target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
        view2131230980 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap on the link calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners pass the clicked view to the same method, so onViewClicked
                // has to tell the views apart by their id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
        target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
        view2131230981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn' and method 'onViewClicked'");
        target.jmuiCancelBtn = Utils.castView(view, R.id.jmui_cancel_btn, "field 'jmuiCancelBtn'", Button.class);
        view2131230941 = view;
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
        EmpowerDialog target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jmuiTitle = null;
        target.loginXiey = null;
        target.loginZhengce = null;
        target.jmuiCancelBtn = null;
        target.jmuiCommitBtn = null;

        // Removing each listener releases the anonymous class, which holds the dialog through the
        // captured target.
        view2131230980.setOnClickListener(null);
        view2131230980 = null;
        view2131230981.setOnClickListener(null);
        view2131230981 = null;
        view2131230941.setOnClickListener(null);
        view2131230941 = null;
        view2131230942.setOnClickListener(null);
        view2131230942 = null;
    }
}
