/*
 * Builds the month grid from the field month, then queries the server for that month's clinic days
 * and marks the matching cells. The adapter shares dayList with this class. Every rebuild clears
 * and refills that same list in place, so grid positions stay equal to list indices. Prev and next
 * move month by one month and rebuild. Toggles live only in dayList, so they are lost on a month
 * change unless saved first.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.belsaren.doctor.R;
import com.belsaren.doctor.adapter.CalendarAdapter;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.DoctorClinicBean;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.util.PrefUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The doctor's clinic days: a month grid where the days queryDoctorClinic returns are marked. A tap
 * toggles a day of the shown month and save sends the month's marked days.
 */
public class DoctorCalendarInfoActivity extends BaseActivity {
    private TextView calendarMonth;
    private CalendarAdapter calendarAdapter;
    /**
     * The adapter was built on this list object, so it must be mutated in place and never
     * reassigned.
     */
    private List<DoctorClinicBean> dayList = new ArrayList<>();
    // First day of the shown month.
    private Calendar month;
    /**
     * The same pattern formats cell dates, range bounds and saved dates, so server dates compare
     * to them as plain strings.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, DoctorCalendarInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_calendar_info);
        initTitleBar("出诊时间");
        calendarMonth = findViewById(R.id.calendar_month);
        GridView calendarGrid = findViewById(R.id.calendar_grid);
        calendarAdapter = new CalendarAdapter(this, dayList);
        calendarGrid.setAdapter(calendarAdapter);
        calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to dayList indices because the adapter was built on this
                // list.
                DoctorClinicBean bean = dayList.get(position);
                // Cells of the previous and next month ignore taps.
                if (bean.getDayState() == DoctorClinicBean.DayState.CURRENTMONTH) {
                    bean.setOn(!bean.isOn());
                    calendarAdapter.notifyDataSetChanged();
                }
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.calendar_prev:
                        // Since month sits on day 1, adding or subtracting a month never clamps a
                        // day. January minus one month becomes December of the previous year.
                        month.add(Calendar.MONTH, -1);
                        showMonth();
                        break;
                    case R.id.calendar_next:
                        month.add(Calendar.MONTH, 1);
                        showMonth();
                        break;
                    case R.id.calendar_save:
                        saveData();
                        break;
                }
            }
        };
        findViewById(R.id.calendar_prev).setOnClickListener(clickListener);
        findViewById(R.id.calendar_next).setOnClickListener(clickListener);
        findViewById(R.id.calendar_save).setOnClickListener(clickListener);

        month = Calendar.getInstance();
        // Pinning day 1 keeps startDate on the first of the month and gives showMonth the weekday
        // of that first day.
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    /**
     * Fills the grid with whole weeks, Sunday first: the tail of the previous month, the shown
     * month and the head of the next one, then loads the shown month's clinic days.
     */
    private void showMonth() {
        calendarMonth.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        // This is the count of leading cells from the previous month, 0 to 6. Example: a month
        // starting on Wednesday gives 4 - 1 = 3.
        int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The count is rounded up to whole weeks. With lead 3 and 31 days, (3+31+6)/7*7 = 35
        // cells: indices 0-2 are last month, 3-33 this month, 34 next month. A 28-day month
        // starting on Sunday gives exactly 28 cells.
        int cells = (lead + days + 6) / 7 * 7;
        // The clone lets the walk advance day by day while month stays on the first.
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -lead);
        // Clearing drops all marks and toggles of the previous month before the new month's cells
        // are built.
        dayList.clear();
        for (int i = 0; i < cells; i++) {
            DoctorClinicBean bean = new DoctorClinicBean();
            bean.setDate(dateFormat.format(day.getTime()));
            bean.setNumber(day.get(Calendar.DAY_OF_MONTH));
            if (i < lead) {
                bean.setDayState(DoctorClinicBean.DayState.LASTMONTH);
            } else if (i < lead + days) {
                bean.setDayState(DoctorClinicBean.DayState.CURRENTMONTH);
            } else {
                bean.setDayState(DoctorClinicBean.DayState.NEXTMONTH);
            }
            dayList.add(bean);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendarAdapter.setDayItems(dayList);
        // The server answer arrives after the grid is already shown with no marks.
        initData();
    }

    private String startDate() {
        return dateFormat.format(month.getTime());
    }

    /**
     * Returns the last day of the shown month, for example the 29th for February of a leap year.
     * Together with startDate this bounds both the query and the save.
     */
    private String endDate() {
        Calendar end = (Calendar) month.clone();
        end.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateFormat.format(end.getTime());
    }

    private void initData() {
        // If no doctor_id is stored, 0 is sent.
        Integer doctorId = PrefUtils.getInt(this, "doctor_id", 0);
        Service.getApiManager("POST").queryDoctorClinic(doctorId, startDate(), endDate())
                .enqueue(new CBImpl<ObjcetBean<List<DoctorClinicBean>>>() {
                    @Override
                    protected void success(ObjcetBean<List<DoctorClinicBean>> bean) {
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                // Matched by date, so an answer for a month no longer shown marks
                                // nothing visible.
                                for (DoctorClinicBean clinic : bean.getData()) {
                                    for (DoctorClinicBean cell : dayList) {
                                        // Only current-month cells are compared, so a returned
                                        // date never marks a leading or trailing cell of a
                                        // neighbouring month.
                                        if (cell.getDayState() == DoctorClinicBean.DayState.CURRENTMONTH
                                                && cell.getDate().equals(clinic.getDate())) {
                                            cell.setOn(true);
                                        }
                                    }
                                }
                            }
                            // The grid is refreshed even when data is null, which leaves every
                            // cell unmarked.
                            calendarAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 200 shows the server's message and changes no
                            // cell.
                            MyApp.getToast(bean.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                    }
                });
    }

    /**
     * Sends the shown month's range together with its marked days. Days inside
     * start_date..end_date that are missing from dates are the unmarked ones, so an empty array
     * describes a month with no clinic days.
     */
    private void saveData() {
        JSONArray dates = new JSONArray();
        for (DoctorClinicBean cell : dayList) {
            if (cell.isOn() && cell.getDayState() == DoctorClinicBean.DayState.CURRENTMONTH) {
                dates.put(cell.getDate());
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("start_date", startDate());
            object.put("end_date", endDate());
            object.put("dates", dates);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The loading dialog opens before the request is queued. Both success and error dismiss
        // it.
        showLoadingDialog(this, "保存中...");
        Service.getApiManager("JSON").saveDoctorClinic(body).enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                dismissLoadingDialog();
                if (bean.getCode() == 200) {
                    MyApp.getToast("保存成功");
                } else {
                    MyApp.getToast(bean.getMsg());
                }
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                dismissLoadingDialog();
                MyApp.getToast(e.getMessage());
            }
        });
    }
}
