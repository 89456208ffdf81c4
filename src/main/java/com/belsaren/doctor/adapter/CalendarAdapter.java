/*
 * Draws each DoctorClinicBean as one grid cell showing its day number, styled by whether the day
 * falls in the current month and whether it is on. The adapter keeps the list passed in by
 * reference, and setDayItems swaps in a new one and asks the grid to redraw.
 */
package com.belsaren.doctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaren.doctor.R;
import com.belsaren.doctor.bean.DoctorClinicBean;
import com.belsaren.doctor.util.ViewFindUtils;

import java.util.List;

public class CalendarAdapter extends BaseAdapter {
	
	private Context mcontext;
	private List<DoctorClinicBean> dayItems;
	public CalendarAdapter(Context context,List<DoctorClinicBean> dayItems){
		mcontext=context;
		this.dayItems=dayItems;
	}

	public void setDayItems(List<DoctorClinicBean> dayItems) {
		this.dayItems = dayItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells, so the grid can be built before any data arrives.
		return dayItems == null ? 0 : dayItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when the grid offers one and inflates a new one otherwise.
		convertView = convertView==null?View.inflate(mcontext, R.layout.grid_date_item, null):convertView;
		LinearLayout item_layout=ViewFindUtils.hold(convertView, R.id.item_layout);
		TextView day_textView=ViewFindUtils.hold(convertView, R.id.text_date);
		DoctorClinicBean bean=dayItems.get(position);
		// Appending "" makes the number a string, so setText shows it instead of reading an int as
		// a resource id.
		day_textView.setText(bean.getNumber()+"");
		if(bean.getDayState().equals(DoctorClinicBean.DayState.CURRENTMONTH)){
			day_textView.setTextColor(ContextCompat.getColor(mcontext, R.color.text_title_color));
		}else{
			day_textView.setTextColor(ContextCompat.getColor(mcontext, R.color.my_ffc0c0c0));
		}
		// Clears any checked background left over from the cell's earlier use before this day is
		// styled.
		item_layout.setBackground(null);
		// Only a current-month day that is on gets the checked look, and its colour replaces the
		// one set above.
		if(bean.isOn()&&bean.getDayState().equals(DoctorClinicBean.DayState.CURRENTMONTH)){
			item_layout.setBackgroundResource(R.drawable.calendar_checked);
			day_textView.setTextColor(ContextCompat.getColor(mcontext, R.color.true_color));
		}
		return convertView;
	}
}
