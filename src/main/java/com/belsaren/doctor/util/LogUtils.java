/*
 * Passes a message straight to Android's error-level log under the given tag.
 */
package com.belsaren.doctor.util;

import android.util.Log;

public class LogUtils {

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
