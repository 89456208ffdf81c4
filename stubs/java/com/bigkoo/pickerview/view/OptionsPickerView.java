// Stand-in for Android-PickerView's OptionsPickerView (one level): a NumberPicker over the items'
// texts; confirm passes the chosen index as options1 (options2 and options3 are 0).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;

    public OptionsPickerView(Context context, String submitText, String titleText, OnOptionsSelectListener listener) {
        super(context, submitText, titleText);
        mListener = listener;
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        contentContainer.addView(mPicker);
    }

    public void setPicker(List<T> optionsItems) {
        String[] texts = new String[optionsItems.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(optionsItems.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            mPicker.setDisplayedValues(texts);
        }
        mPicker.setValue(0);
        mPicker.setWrapSelectorWheel(false);
        mPicker.setVisibility(texts.length > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onSubmit() {
        mListener.onOptionsSelect(mPicker.getValue(), 0, 0, null);
    }
}
