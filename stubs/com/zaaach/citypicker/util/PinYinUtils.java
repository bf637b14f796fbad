// Stand-in for zaaach CityPicker: com.zaaach.citypicker.util.PinYinUtils (Chinese text to lower-case pinyin, through the platform's ICU Han-Latin transliterator).
package com.zaaach.citypicker.util;

import android.icu.text.Transliterator;
import android.os.Build;

public class PinYinUtils {

    /**
     * Lower-case pinyin without tone marks, e.g. "北" gives "bei"; ASCII text comes back lower-cased.
     * Before Android 10 the platform has no transliterator, and the text comes back unchanged.
     */
    public String getStringPinYin(String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        return Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(text).replace(" ", "");
    }
}
