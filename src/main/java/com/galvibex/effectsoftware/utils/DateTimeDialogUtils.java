package com.galvibex.effectsoftware.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Date-and-time picker dialogs: year, month and day spinners above hour and minute spinners
 * (24-hour), opened at the current time. Confirming reports the picked minute to the listener
 * (seconds zero) with the picker view as the view; cancelling reports nothing.
 */
public class DateTimeDialogUtils {

    /**
     * Any date can be picked.
     */
    public static void showCommonDateTimeDialog(Context context, OnTimeSelectListener listener, String title) {
        showDialog(context, listener, title, false);
    }

    /**
     * For planned times: days before today cannot be picked. An earlier time of today still can,
     * so callers that need a future time check it themselves.
     */
    public static void showDateTimeDialog(Context context, OnTimeSelectListener listener, String title) {
        showDialog(context, listener, title, true);
    }

    /**
     * The pickers are made without a style, which gives their spinner mode (the themes' default
     * is the large calendar and clock).
     */
    private static void showDialog(Context context, final OnTimeSelectListener listener, String title, boolean fromToday) {
        Calendar now = Calendar.getInstance();
        final LinearLayout pickerView = new LinearLayout(context);
        pickerView.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker = new DatePicker(context, null, 0, 0);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        if (fromToday) {
            datePicker.setMinDate(now.getTimeInMillis() - 1000);
        }
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        final TimePicker timePicker = new TimePicker(context, null, 0, 0);
        timePicker.setIs24HourView(true);
        timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(now.get(Calendar.MINUTE));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        pickerView.addView(datePicker, params);
        pickerView.addView(timePicker, new LinearLayout.LayoutParams(params));

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(pickerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar selected = Calendar.getInstance();
                        selected.clear();
                        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        dialog.dismiss();
                        listener.onTimeSelect(selected.getTime(), pickerView);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
