package com.galvibex.effectsoftware.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneNumberUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern PATTERN_CELL_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A hidden number as reported under the hidden-number rule: the first 3 and last 4 digits
     * with the middle 4 replaced by "****", e.g. "138****5678".
     */
    private static final Pattern PATTERN_CAIN_PHONE = Pattern.compile("^1[3-9]\\d\\*{4}\\d{4}$");

    public static boolean isCellPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PATTERN_CELL_PHONE.matcher(phone).matches();
    }

    public static boolean isCainPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PATTERN_CAIN_PHONE.matcher(phone).matches();
    }

    /**
     * Groups an 11-digit number as 3-4-4 with spaces ("138 1234 5678"). Anything else is returned
     * as it is, null as "".
     */
    public static String formatPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
