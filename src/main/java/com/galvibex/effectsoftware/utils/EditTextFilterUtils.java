package com.galvibex.effectsoftware.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextFilterUtils {

    // EditText设置筛选器
    public static void setInputFilter(EditText editText, final InputFilter[] filters) {
        editText.setFilters(filters);
    }

    // 设置长度筛选器
    public static void setInputFilter(EditText editText, final int maxInputLength) {
        InputFilter[] filters = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // 已有内容加新输入超过上限时拒绝输入
                        double textLength = getTextLength(dest.toString()) - getTextLength(dest.subSequence(dstart, dend).toString()) + getTextLength(source.toString());
                        // The existing text outside the replaced range plus the whole source is counted, and an
                        // over-limit insert is dropped entirely rather than cut to fit; null keeps
                        // the input as typed.
                        if (textLength > maxInputLength) {
                            return "";
                        }
                        return null;
                    }
                }
        };
        editText.setFilters(filters);
    }

    // 获取字符串的长度，每个字符计为1
    public static double getTextLength(String string) {
        // Equals string.length() as a double, e.g. "abc" gives 3.0.
        double length = 0;
        for (int i = 0; i < string.length(); i++) {
            length += 1;
        }
        return length;
    }
}
