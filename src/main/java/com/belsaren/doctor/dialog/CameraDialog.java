/*
 * Offers a bottom sheet for choosing a picture source from the dialog_camera layout, which is
 * handed to BaseDialog. initView routes the three buttons to onClick. The two choices are reported
 * through the listener's two-argument onSuccess, and cancel stays inside the dialog.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.belsaren.doctor.R;
import com.belsaren.doctor.listener.BaseListener;

/**
 * Bottom sheet for the avatar source. "相册" or "相机" is passed to the listener, which closes the
 * dialog; cancel only closes it.
 */
public class CameraDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be non-null, because both choice clicks call it without a check.
     */
    private BaseListener listener;

    public CameraDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_camera, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Stretches the window across the full width and makes it only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.camera_album).setOnClickListener(this);
        findViewById(R.id.camera_photo).setOnClickListener(this);
        findViewById(R.id.camera_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener receives exactly the strings "相册" and "相机", so its code must compare
        // against these same literals.
        switch (view.getId()) {
            case R.id.camera_album:
                listener.onSuccess(this, "相册");
                break;
            case R.id.camera_photo:
                listener.onSuccess(this, "相机");
                break;
            case R.id.camera_cancel:
                dismiss();
                break;
        }
    }
}
