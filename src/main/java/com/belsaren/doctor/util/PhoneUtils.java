/*
 * Checks that a string holds only ASCII digits 0 to 9, and a null string throws.
 */
package com.belsaren.doctor.util;

import java.util.regex.Pattern;

public class PhoneUtils {

    //是否全为数字（空串不算）
    public static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]+").matcher(str).matches();
    }
}
