// Stand-in for Android-PickerView's TimePickerView: a spinner DatePicker for year, month and day
// (hours, minutes and seconds are kept from the date it was set to); confirm passes the Date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener mListener;
    private final DatePicker mDatePicker;
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, String submitText, String titleText, Calendar date,
                          Calendar startDate, Calendar endDate, OnTimeSelectListener listener) {
        super(context, submitText, titleText);
        mListener = listener;
        // Widget.DatePicker gives the spinner mode, not the calendar of the Material theme.
        mDatePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        mDatePicker.setCalendarViewShown(false);
        if (startDate != null) {
            mDatePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            mDatePicker.setMaxDate(endDate.getTimeInMillis());
        }
        contentContainer.addView(mDatePicker);
        setDate(date == null ? Calendar.getInstance() : date);
    }

    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date.getTimeInMillis());
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit() {
        Calendar chosen = (Calendar) mDate.clone();
        chosen.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        mListener.onTimeSelect(chosen.getTime(), null);
    }
}
