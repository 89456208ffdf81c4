// Stand-in for QMUI's QMUIDialogAction: one button of a QMUIDialog, with the listener that gets the
// dialog and the button's index.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class QMUIDialogAction {

    private final Context mContext;
    private final CharSequence mStr;
    private final ActionListener mOnClickListener;

    public QMUIDialogAction(Context context, CharSequence str, ActionListener onClickListener) {
        mContext = context;
        mStr = str;
        mOnClickListener = onClickListener;
    }

    View buildActionView(final QMUIDialog dialog, final int index) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView button = new TextView(mContext);
        button.setText(mStr);
        button.setTextSize(15);
        button.setTextColor(0xFF2C7CF6);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth((int) (64 * density));
        button.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(dialog, index);
                }
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
