/*
 * Stand-in for the datetimepicker library's RadialPickerLayout: it holds the platform's TimePicker
 * (see TimePickerDialog in this folder for why the library itself is not used).
 */
package com.sleepbot.datetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {
    private final TimePicker mTimePicker;

    /**
     * Shows the platform TimePicker, not the library's radial clock face.
     */
    public RadialPickerLayout(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        super(context);
        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(is24HourMode);
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minute);
        addView(mTimePicker);
    }

    public int getHours() {
        return mTimePicker.getCurrentHour();
    }

    public int getMinutes() {
        return mTimePicker.getCurrentMinute();
    }
}
