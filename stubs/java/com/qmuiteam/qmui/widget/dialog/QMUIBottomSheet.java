// Stand-in for QMUI's QMUIBottomSheet with its BottomGridSheetBuilder: a dialog at the bottom of
// the screen showing the added items (icon over text) in one or two rows and a cancel button.
// Clicking an item calls the listener with the sheet and the item view, whose tag is the item's tag.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BottomGridSheetBuilder implements View.OnClickListener {
        public static final int FIRST_LINE = 0;
        public static final int SECOND_LINE = 1;

        private final Context mContext;
        private QMUIBottomSheet mDialog;
        private final List<View> mFirstLineViews = new ArrayList<>();
        private final List<View> mSecondLineViews = new ArrayList<>();
        private OnSheetItemClickListener mOnSheetItemClickListener;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomGridSheetBuilder addItem(int imageRes, CharSequence textAndTag, Object tag, int style) {
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, (int) (16 * density), 0, (int) (16 * density));
            ImageView icon = new ImageView(mContext);
            icon.setImageResource(imageRes);
            int size = (int) (48 * density);
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(mContext);
            text.setText(textAndTag);
            text.setTextSize(12);
            text.setTextColor(0xFF666666);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, (int) (8 * density), 0, 0);
            item.addView(text);
            item.setTag(tag);
            item.setOnClickListener(this);
            if (style == FIRST_LINE) {
                mFirstLineViews.add(item);
            } else {
                mSecondLineViews.add(item);
            }
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mOnSheetItemClickListener = listener;
            return this;
        }

        public QMUIBottomSheet build() {
            mDialog = new QMUIBottomSheet(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            addLine(content, mFirstLineViews);
            addLine(content, mSecondLineViews);

            TextView cancel = new TextView(mContext);
            cancel.setText("取消");
            cancel.setTextSize(16);
            cancel.setTextColor(0xFF333333);
            cancel.setGravity(Gravity.CENTER);
            cancel.setBackgroundColor(0xFFF5F5F5);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

            mDialog.setContentView(content);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return mDialog;
        }

        private void addLine(LinearLayout content, List<View> items) {
            if (items.isEmpty()) {
                return;
            }
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (View item : items) {
                line.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            content.addView(line);
        }

        @Override
        public void onClick(View v) {
            if (mOnSheetItemClickListener != null) {
                mOnSheetItemClickListener.onClick(mDialog, v);
            }
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }
}
