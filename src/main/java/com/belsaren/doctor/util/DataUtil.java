/*
 * Formats a Date as yyyy-MM-dd in the device's default time zone, creating a new formatter on each
 * call.
 */
package com.belsaren.doctor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataUtil {

    //日期转为 yyyy-MM-dd
    public static String getTimeString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
