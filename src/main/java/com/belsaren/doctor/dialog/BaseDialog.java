package com.belsaren.doctor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base dialog. Sets the given layout, binds its views with ButterKnife and then calls initView,
 * all inside the constructor, so subclass fields assigned after super(...) are not yet set while
 * initView runs.
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(int layoutId, @NonNull Context context) {
        super(context);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        ButterKnife.bind(this);
        initView(context);
    }

    protected void initView(Context context) {
    }
}
