/*
 * Binds HomeAdderssDialog's reset and submit areas, its two check boxes, the address selector and
 * the heading text, and routes clicks on reset and submit to the dialog's onViewClicked. Lookups
 * happen once at construction and throw when a view is missing or is of the wrong type. unbind
 * clears every field and both listeners, and fails if it is called a second time.
 */
package com.belsaren.doctor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mic.adressselectorlib.AddressSelector;
import com.belsaren.doctor.R;

public class HomeAdderssDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null here is how a repeated unbind is detected.
     */
    private HomeAdderssDialog target;

    /**
     * The reset and submit views are kept so that their listeners can be removed in unbind.
     */
    private View view2131231077;
    private View view2131230751;

    @UiThread
    public HomeAdderssDialog_ViewBinding(HomeAdderssDialog target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeAdderssDialog_ViewBinding(final HomeAdderssDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rset, "field 'rset' and method 'onViewClicked'");
        target.rset = Utils.castView(view, R.id.rset, "field 'rset'", RelativeLayout.class);
        view2131231077 = view;
        // Debounced, so a quick double tap on reset reaches onViewClicked once and the listener is
        // not called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.adderss_subimt, "field 'adderssSubimt' and method 'onViewClicked'");
        target.adderssSubimt = Utils.castView(view, R.id.adderss_subimt, "field 'adderssSubimt'", RelativeLayout.class);
        view2131230751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views take no clicks here, so they are only looked up and cast to their
        // types.
        target.homeAddressChecke = Utils.findRequiredViewAsType(source, R.id.home_address_checke, "field 'homeAddressChecke'", CheckBox.class);
        target.homeJiedaoCheck = Utils.findRequiredViewAsType(source, R.id.home_jiedao_check, "field 'homeJiedaoCheck'", CheckBox.class);
        target.addressSelector = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressSelector'", AddressSelector.class);
        target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdderssDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rset = null;
        target.adderssSubimt = null;
        target.homeAddressChecke = null;
        target.homeJiedaoCheck = null;
        target.addressSelector = null;
        target.dialogText = null;

        // Clearing the listeners drops the anonymous classes that keep a reference to the dialog.
        view2131231077.setOnClickListener(null);
        view2131231077 = null;
        view2131230751.setOnClickListener(null);
        view2131230751 = null;
    }
}
