/*
 * Looks up each view by id in the source view, checks its class and stores it in the activity's
 * fields. The six clickable views are also kept here so their listeners can be removed later.
 * unbind then nulls every field and listener once; a second call throws. The constructor must run
 * after the activity's content view is set, since each required id is searched for in that tree.
 */
package com.belsaren.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsaren.doctor.R;
import com.belsaren.doctor.view.CircleImageView;

/**
 * Binds EditUserInfoActivity's views by id into its fields and routes six clicks to onViewClicked.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses null to detect a second call.
     */
    private EditUserInfoActivity target;

    /**
     * These fields keep the clickable views so unbind can detach their listeners after the
     * activity's fields are already nulled.
     */
    private View viewCloseIv;
    private View viewUserImageBut;
    private View viewHosptlLayout;
    private View viewBirthLayout;
    private View viewAdderssLayout;
    private View viewUserSubmitBut;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // Searches the window's decor view, so the layout must already be inflated into it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the id is absent. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws, naming the field, if the
        // layout uses another class.
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        viewCloseIv = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // accepted click has been released, which blocks rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same method, so onViewClicked must branch on the
                // clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIg = Utils.findRequiredViewAsType(source, R.id.right_ig, "field 'rightIg'", ImageView.class);
        // right_iv is bound as a TextView and right_ig as an ImageView. Changing either class in
        // the layout makes this line throw.
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.user_image_but, "field 'userImageBut' and method 'onViewClicked'");
        target.userImageBut = Utils.castView(view, R.id.user_image_but, "field 'userImageBut'", LinearLayout.class);
        viewUserImageBut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", EditText.class);
        target.doctorTypeText = Utils.findRequiredViewAsType(source, R.id.doctor_type_text, "field 'doctorTypeText'", TextView.class);
        // doctorTypeLayout is bound but gets no listener here, unlike the six clickable views.
        target.doctorTypeLayout = Utils.findRequiredViewAsType(source, R.id.doctor_type_layout, "field 'doctorTypeLayout'", RelativeLayout.class);
        target.hosptlText = Utils.findRequiredViewAsType(source, R.id.hosptl_text, "field 'hosptlText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hosptl_layout, "field 'hosptlLayout' and method 'onViewClicked'");
        target.hosptlLayout = Utils.castView(view, R.id.hosptl_layout, "field 'hosptlLayout'", RelativeLayout.class);
        viewHosptlLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.birthText = Utils.findRequiredViewAsType(source, R.id.birth_text, "field 'birthText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.birth_layout, "field 'birthLayout' and method 'onViewClicked'");
        target.birthLayout = Utils.castView(view, R.id.birth_layout, "field 'birthLayout'", LinearLayout.class);
        viewBirthLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.adderssText = Utils.findRequiredViewAsType(source, R.id.adderss_text, "field 'adderssText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.adderss_layout, "field 'adderssLayout' and method 'onViewClicked'");
        target.adderssLayout = Utils.castView(view, R.id.adderss_layout, "field 'adderssLayout'", RelativeLayout.class);
        viewAdderssLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // synopsisEdi and ageEdit are EditText fields, read by the activity when it needs their
        // text.
        target.synopsisEdi = Utils.findRequiredViewAsType(source, R.id.synopsis_edi, "field 'synopsisEdi'", EditText.class);
        view = Utils.findRequiredView(source, R.id.user_submit_but, "field 'userSubmitBut' and method 'onViewClicked'");
        target.userSubmitBut = Utils.castView(view, R.id.user_submit_but, "field 'userSubmitBut'", RelativeLayout.class);
        viewUserSubmitBut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ageEdit = Utils.findRequiredViewAsType(source, R.id.age_edit, "field 'ageEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserInfoActivity target = this.target;
        // The binding cannot be reused: target is cleared before anything else, so a repeated call
        // fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.closeIv = null;
        target.titleTv = null;
        target.rightIg = null;
        target.rightIv = null;
        target.userImage = null;
        target.userImageBut = null;
        target.doctorName = null;
        target.doctorTypeText = null;
        target.doctorTypeLayout = null;
        target.hosptlText = null;
        target.hosptlLayout = null;
        target.birthText = null;
        target.birthLayout = null;
        target.adderssText = null;
        target.adderssLayout = null;
        target.synopsisEdi = null;
        target.userSubmitBut = null;
        target.ageEdit = null;

        // Removing each listener drops the anonymous listener objects, which reference the
        // activity through target.
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
        viewUserImageBut.setOnClickListener(null);
        viewUserImageBut = null;
        viewHosptlLayout.setOnClickListener(null);
        viewHosptlLayout = null;
        viewBirthLayout.setOnClickListener(null);
        viewBirthLayout = null;
        viewAdderssLayout.setOnClickListener(null);
        viewAdderssLayout = null;
        viewUserSubmitBut.setOnClickListener(null);
        viewUserSubmitBut = null;
    }
}
