package com.belsaren.doctor.bean;

/**
 * A clinic day. queryDoctorClinic answers a list of these with only date ("yyyy-MM-dd") set; the
 * schedule grid also uses one per cell with the day number, which month it belongs to and whether
 * it is a clinic day.
 */
public class DoctorClinicBean {
    public enum DayState {
        LASTMONTH, CURRENTMONTH, NEXTMONTH
    }

    private String date;
    private int number;
    private DayState dayState;
    private boolean on;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public DayState getDayState() {
        return dayState;
    }

    public void setDayState(DayState dayState) {
        this.dayState = dayState;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
