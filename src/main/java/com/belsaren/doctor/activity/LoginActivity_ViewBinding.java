/*
 * Connects LoginActivity's annotated fields to layout views and routes clicks. The constructor
 * looks up each id under the source view, throwing with the field name when an id is missing or
 * has the wrong type, and stores each view in the activity. For the five clickable views it also
 * adds a debouncing listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and a second call throws.
 */
package com.belsaren.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is the guard against a second unbind.
     */
    private LoginActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners even after the
     * activity's fields are cleared.
     */
    private View viewLoginCodeSend;
    private View viewLoginSubmitLayout;
    private View viewLoginXiey;
    private View viewLoginZhengce;
    private View viewLoginWeixin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.loginPhoto = Utils.findRequiredViewAsType(source, R.id.login_photo, "field 'loginPhoto'", EditText.class);
        target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
        // Found as a plain View first so the error message can name both the field and the click
        // method, then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.login_code_send, "field 'loginCodeSend' and method 'onViewClicked'");
        target.loginCodeSend = Utils.castView(view, R.id.login_code_send, "field 'loginCodeSend'", TextView.class);
        viewLoginCodeSend = view;
        // Forwards the click to onViewClicked, which switches on the view id. The debouncing base
        // filters rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loginCodeText = Utils.findRequiredViewAsType(source, R.id.login_code_text, "field 'loginCodeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_submit_layout, "field 'loginSubmitLayout' and method 'onViewClicked'");
        target.loginSubmitLayout = Utils.castView(view, R.id.login_submit_layout, "field 'loginSubmitLayout'", RelativeLayout.class);
        viewLoginSubmitLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loginCheckbox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'loginCheckbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login_xiey, "field 'loginXiey' and method 'onViewClicked'");
        target.loginXiey = Utils.castView(view, R.id.login_xiey, "field 'loginXiey'", TextView.class);
        viewLoginXiey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_zhengce, "field 'loginZhengce' and method 'onViewClicked'");
        target.loginZhengce = Utils.castView(view, R.id.login_zhengce, "field 'loginZhengce'", TextView.class);
        viewLoginZhengce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
        target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
        viewLoginWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice fails here, not with a null pointer further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginPhoto = null;
        target.loginCode = null;
        target.loginCodeSend = null;
        target.loginCodeText = null;
        target.loginSubmitLayout = null;
        target.loginCheckbox = null;
        target.loginXiey = null;
        target.loginZhengce = null;
        target.loginWeixin = null;

        // Each listener is removed so the views stop referencing this binding and, through it, the
        // activity.
        viewLoginCodeSend.setOnClickListener(null);
        viewLoginCodeSend = null;
        viewLoginSubmitLayout.setOnClickListener(null);
        viewLoginSubmitLayout = null;
        viewLoginXiey.setOnClickListener(null);
        viewLoginXiey = null;
        viewLoginZhengce.setOnClickListener(null);
        viewLoginZhengce = null;
        viewLoginWeixin.setOnClickListener(null);
        viewLoginWeixin = null;
    }
}
