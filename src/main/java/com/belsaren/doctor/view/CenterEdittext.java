package com.belsaren.doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * An EditText (the search box) whose left drawable and text, or hint while empty, are drawn
 * together in the middle of the box. Text too wide to centre starts at the left as usual.
 */
public class CenterEdittext extends EditText {

    public CenterEdittext(Context context) {
        super(context);
        init();
    }

    public CenterEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence shown = TextUtils.isEmpty(getText()) ? getHint() : getText();
        float contentWidth = shown == null ? 0 : getPaint().measureText(shown.toString());
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            contentWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        float space = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
        if (space > 0) {
            canvas.save();
            canvas.translate(space / 2f, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
