/*
 * Shows the dialog_integral layout through BaseDialog and keeps the listener passed in, adding no
 * view setup or click handling beyond what BaseDialog does.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belsaren.doctor.R;
import com.belsaren.doctor.listener.BaseListener;

public class GetIntegralDialog extends BaseDialog {

    private BaseListener listener;

    public GetIntegralDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_integral, context);
        this.listener = listener;
    }


    @Override
    protected void initView(Context context) {
        super.initView(context);
    }
}
