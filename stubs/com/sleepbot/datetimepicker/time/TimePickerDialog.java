/*
 * Stand-in for the datetimepicker library's TimePickerDialog: the version served here (0.0.2) has
 * no newInstance with a title, the form the settings call. This one shows the platform's
 * TimePicker under that title and hands the time chosen to onTimeSet.
 */
package com.sleepbot.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener mCallback;
    private int mInitialHourOfDay;
    private int mInitialMinute;
    private boolean mIs24HourMode;
    private String mTitle;

    /**
     * The vibrate argument is ignored in this stub, while the library's dialog uses it for haptic
     * feedback on its radial dial.
     */
    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
                                               boolean is24HourMode, boolean vibrate, String title) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mCallback = callback;
        dialog.mInitialHourOfDay = hourOfDay;
        dialog.mInitialMinute = minute;
        dialog.mIs24HourMode = is24HourMode;
        dialog.mTitle = title;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout picker =
                new RadialPickerLayout(getActivity(), mInitialHourOfDay, mInitialMinute, mIs24HourMode);
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallback.onTimeSet(picker, picker.getHours(), picker.getMinutes());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
