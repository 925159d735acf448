/*
 * Backs a settings screen whose values live in three SharedPreferences files: day or night reading
 * mode and the continue-reading flag in the file named by TestamentListFragment.READING_MODE; the
 * notification toggle, verse time and theme colour in "MyPref"; and a spinner position in
 * "ChngeBible". onCreateView inflates the layout, binds the views, and paints each setting from
 * its stored value before attaching the listeners that write changes back. Clicks reach onClick,
 * which tells rows apart by comparing against the view fields. A picked time reaches onTimeSet,
 * which saves it and can register a daily repeating alarm aimed at DailyAlarmReceiver.
 */
package com.dortera.theholybible_oriya.settings.settings;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.DailyAlarmReceiver;
import com.dortera.theholybible_oriya.Utils.MerialCheckBox;
import com.dortera.theholybible_oriya.colorPicker.ColorPickerDialog;
import com.dortera.theholybible_oriya.colorPicker.ColorPickerSwatch;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every settings row and as the time picker's callback, so all view
 * fields are null until onCreateView has run.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    private AppCompatActivity mActivity;
    private RelativeLayout rellayONOFF_Lbl;
    private ImageView imgvw_SetTheme;
    /**
     * These fields are compared by identity in onClick, so each must hold the exact instance the
     * listener was registered on.
     */
    private LinearLayout linlayDayMode, linlayNightMode, linlayVerseTime, linlayTimeLbl, linlaySetTheme, linlaySettingBg;
    private Spinner spinner1;
    private TextView tv_SetTheme, tv_reading_mode_title, tv_verse_time_lbl, txtvwVerseTimeSet,
            tv_ContinueReadingMode, txtvwON_OFF;
    private MerialCheckBox mContinueReadingModeCB;
    /**
     * hour and min hold the verse time in 24-hour form as parsed from preferences.
     * setVerseSettings loads them, onTimeSet replaces them, and they seed the picker and the
     * label.
     */
    private int hour;
    private int min;
    /**
     * Holds the most recently created picker; each tap on the time row builds a new one.
     */
    private TimePickerDialog fromTimePickerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.settings_activity, container, false);

        linlaySettingBg = (LinearLayout) v.findViewById(R.id.linlaySettingBg);

        linlaySetTheme = (LinearLayout) v.findViewById(R.id.linlaySetTheme);

        tv_reading_mode_title = (TextView) v.findViewById(R.id.tv_reading_mode_title);

        tv_verse_time_lbl = (TextView) v.findViewById(R.id.tv_verse_time_lbl);
        txtvwVerseTimeSet = (TextView) v.findViewById(R.id.txtvwVerseTimeSet);

        tv_ContinueReadingMode = (TextView) v.findViewById(R.id.tv_ContinueReadingMode);
        txtvwON_OFF = (TextView) v.findViewById(R.id.txtvwON_OFF);

        tv_SetTheme = (TextView) v.findViewById(R.id.tv_SetTheme);
        imgvw_SetTheme = (ImageView) v.findViewById(R.id.imgvw_SetTheme);
        linlayDayMode = (LinearLayout) v.findViewById(R.id.linlayDayMode);
        linlayNightMode = (LinearLayout) v.findViewById(R.id.linlayNightMode);
        linlayVerseTime = (LinearLayout) v.findViewById(R.id.linlayVerseTime);
        linlayTimeLbl = (LinearLayout) v.findViewById(R.id.linlayTimeLbl);
        rellayONOFF_Lbl = (RelativeLayout) v.findViewById(R.id.rellayONOFF_Lbl);

        linlayDayMode.setOnClickListener(this);
        linlayNightMode.setOnClickListener(this);
        linlayVerseTime.setOnClickListener(this);
        linlayTimeLbl.setOnClickListener(this);
        txtvwON_OFF.setOnClickListener(this);
        linlaySetTheme.setOnClickListener(this);
        mContinueReadingModeCB = (MerialCheckBox) v.findViewById(R.id.cb_ContinueReadingMode);
        // The swatch shows the stored theme colour, or primaryColor when none was ever picked. The
        // colour picker writes the same "SelColor" key.
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int selColor = pref.getInt("SelColor", getActivity().getResources().getColor(R.color.primaryColor));
        imgvw_SetTheme.setBackgroundColor(selColor);

        spinner1 = (Spinner) v.findViewById(R.id.spinner);
        // The spinner's position, not its text, is what gets stored, so reordering these entries
        // changes what a saved value means.
        List<String> list = new ArrayList<String>();
        list.add("Android");
        list.add("Java");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        // The stored choice, when it is one of these entries, is selected before the listener is
        // attached. A Spinner reports its initial selection on layout, so that position is
        // written again.
        int stored = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE).getInt("ChngeBible", 0);
        // With two entries, a stored 5 is skipped and the spinner stays at position 0. The initial
        // selection callback then overwrites the stored 5 with 0.
        if (stored < list.size()) {
            spinner1.setSelection(stored);
        }
        addListenerOnSpinnerItemSelection();

        // Each of these three calls reads its own preference and sets the matching views. Only the
        // checkbox's call depends on running before a listener is attached.
        setTagSettings();
        setVerseSettings();
        // setChecked runs before addListener attaches the listener. Reversing these two calls
        // would show the explanation dialog and rewrite the preference each time the screen opens
        // with continue reading on.
        setContinueReadingSettings();
        addListener();
        return v;

    }

    /**
     * Stores the selected position under the "ChngeBible" key in the file of the same name. commit
     * writes synchronously, so other readers see the value as soon as this returns.
     */
    public void addListenerOnSpinnerItemSelection() {
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences pref = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("ChngeBible", position);
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Day and night colouring recolour the same background and five text views. A view added to
     * one method needs its counterpart in the other, or it keeps the previous mode's colour.
     */
    private void setDayModeColor() {
        linlaySettingBg.setBackgroundColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_reading_mode_title.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_verse_time_lbl.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        txtvwVerseTimeSet.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_ContinueReadingMode.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_SetTheme.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
    }

    private void setNightModeColor() {
        linlaySettingBg.setBackgroundColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_reading_mode_title.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_verse_time_lbl.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        txtvwVerseTimeSet.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_ContinueReadingMode.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_SetTheme.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
    }

    /**
     * Checking the box saves true and explains the feature in a dialog. Unchecking only saves
     * false.
     */
    private void addListener() {
        mContinueReadingModeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setSharedPrefValue(TestamentListFragment.CONTINUE_READING, true);
                    showDialog();
                } else
                    setSharedPrefValue(TestamentListFragment.CONTINUE_READING, false);
            }
        });
    }

    /**
     * Reads CONTINUE_READING from the file named by READING_MODE, defaulting to off when it was
     * never saved.
     */
    void setContinueReadingSettings() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        boolean continuemode = sharedPreferences.getBoolean(TestamentListFragment.CONTINUE_READING, false);
        if (continuemode)
            mContinueReadingModeCB.setChecked(true);
        else
            mContinueReadingModeCB.setChecked(false);
    }

    /**
     * The notification counts as on when the key was never written. The time is stored as strings,
     * and a value that is not an integer makes parseInt throw. With the defaults, hour 6 and min
     * 30 give "6:30", shown as "6:30 AM". A stored minute of "5" gives "6:5", shown as "6:05 AM".
     */
    void setVerseSettings() {
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        boolean bIsNotifOn = pref.getBoolean("DailyNotification", true);

        // The time is loaded whether or not the notification is on, so the picker and the label
        // show the saved time.
        hour = Integer.parseInt(pref.getString("VerseHour", "6"));
        min = Integer.parseInt(pref.getString("VerseMin", "30"));
        txtvwVerseTimeSet.setText(convertTimeToAMPM(hour + ":" + min));
        // Both branches set the same text, colour, background and label visibility that the ON/OFF
        // toggle in onClick sets, so the screen looks the same whether it is opened or toggled.
        if (bIsNotifOn) {
            txtvwON_OFF.setText("ON");
            txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.white));
            rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app_sel);
            txtvwVerseTimeSet.setVisibility(View.VISIBLE);
        } else {
            txtvwVerseTimeSet.setVisibility(View.GONE);
            txtvwON_OFF.setText("OFF");
            txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
            rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app);
        }

    }

    /**
     * READING_MODE serves here as both the file name and the key. Any stored value other than the
     * day-mode string, compared without case, is shown as night mode.
     */
    void setTagSettings() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);

        String mode = sharedPreferences.getString(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_day));
        //Default its day mode
        if (mode.equalsIgnoreCase(getActivity().getString(R.string.reading_mode_day))) {
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg);
            setDayModeColor();
        } else {
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg);
            setNightModeColor();
        }
    }

    /**
     * Writes a string into the READING_MODE file; onClick uses it to store the chosen mode's
     * display string.
     */
    private void setSharedPrefValue(String param, String value) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE).edit();
        editor.putString(param, value);
        editor.commit();
    }

    /**
     * The boolean overload targets the same file and is used only for the continue-reading flag.
     */
    private void setSharedPrefValue(String param, boolean value) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(param, value);
        editor.commit();
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by reference. A registered view that matches no branch does nothing
        // when clicked.
        if (view == linlayDayMode) {
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg);
            // The mode is stored as the localized string resource, and setTagSettings compares
            // against the same resource to restore it.
            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_day));
            Toast.makeText(getActivity(), "Reading Mode is set to \'Day Mode\' successfully.", Toast.LENGTH_SHORT).show();
            setDayModeColor();
        } else if (view == linlayNightMode) {
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg);
            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_night));
            Toast.makeText(getActivity(), "Reading Mode is set to \'Night Mode\' successfully.", Toast.LENGTH_SHORT).show();
            setNightModeColor();
        } else if (view == txtvwON_OFF) {
            // The toggle flips whatever is stored, treating a missing key as on, so the first tap
            // on a fresh install turns notifications off.
            boolean bIsNotifOn = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("DailyNotification", true);
            if (bIsNotifOn) {
                txtvwON_OFF.setText("OFF");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app);
                txtvwVerseTimeSet.setVisibility(View.GONE);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("DailyNotification", false);
                editor.commit();
            } else {
                txtvwVerseTimeSet.setVisibility(View.VISIBLE);
                txtvwON_OFF.setText("ON");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.white));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app_sel);
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("DailyNotification", true);
                editor.commit();
            }


        } else if (view == linlayTimeLbl) {
            // The picker opens at the current hour and min, and because this fragment is the
            // listener, the result comes back through onTimeSet.
            fromTimePickerDialog = TimePickerDialog.newInstance(this, hour, min, false, false, "Select time for Verse");
            fromTimePickerDialog.show(getActivity().getSupportFragmentManager(), "timepicker");

        } else if (view == linlaySetTheme) {
            final ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
            // Nine colour resources are offered as swatches.
            colorPickerDialog.initialize(R.string.dialog_title, new
                            int[]{
                            getResources().getColor(R.color.color1),
                            getResources().getColor(R.color.color2),
                            getResources().getColor(R.color.color3),
                            getResources().getColor(R.color.color4),
                            getResources().getColor(R.color.color5),
                            getResources().getColor(R.color.color6),
                            getResources().getColor(R.color.color7),
                            getResources().getColor(R.color.color8),
                            getResources().getColor(R.color.color9),


                    }, Color.YELLOW, 3, 2);
            colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    // The toolbar is looked up in the hosting activity, so the new colour applies
                    // straight away without reopening the screen.
                    Toolbar mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                    mToolbar.setBackgroundColor(color);
                    // setStatusBarColor exists only from Lollipop onward, so older devices change
                    // just the toolbar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(color);
                    }
                    imgvw_SetTheme.setBackgroundColor(color);
                    // Saving here is what lets onCreateView restore the swatch the next time the
                    // screen opens.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                    editor.putInt("SelColor", color);
                    editor.commit();

                }
            });
            colorPickerDialog.show(getActivity().getSupportFragmentManager(), "colorpicker");

        }

    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // The application context reads the same "MyPref" file as the activity context used
        // elsewhere. The hour and minute are saved as strings in two separate commits.
        SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VerseHour", "" + hourOfDay);
        editor.commit();
        editor = pref.edit();
        editor.putString("VerseMin", "" + minute);
        editor.commit();
        // The fields are updated after the save so the next picker opens at the chosen time. The
        // alarm is registered last because it reads the values that were just committed, and only
        // while the notification is on.
        hour = hourOfDay;
        min = minute;
        txtvwVerseTimeSet.setText(convertTimeToAMPM(hour + ":" + min));
        // The missing-key default of true matches setVerseSettings and the toggle, so a
        // never-touched install gets the alarm.
        if (pref.getBoolean("DailyNotification", true)) {
            RegisterAlarmBroadcast();
        }

    }

    /**
     * Formats a 24-hour "H:mm" string as 12-hour "h:mm a". For example, "18:5" parses to 18:05 and
     * prints as "6:05 PM", and "0:30" prints as "12:30 AM". If parsing fails, dateObj stays null
     * and the format call throws.
     */
    String convertTimeToAMPM(String time) {
        Date dateObj = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("h:mm a").format(dateObj);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. The empty OK handler relies on
     * AlertDialog closing itself when a button is pressed. It appears each time the user checks
     * the box.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("'Continue Reading' helps to read the bible by saving the last read page " +
                "and open the corresponding page when app is opened").setCancelable(false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Works from the committed preference strings rather than the fields, with the same 6:30
     * defaults as setVerseSettings. Calendar.getInstance starts at the current date and time, and
     * only the hour and minute are replaced before comparing.
     */
    private void RegisterAlarmBroadcast() {
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int hour = Integer.parseInt(pref.getString("VerseHour", "6"));
        int min = Integer.parseInt(pref.getString("VerseMin", "30"));
        Calendar calNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        // At 20:00 with 6:30 picked, today's 6:30 is already past, so the first trigger moves to
        // 6:30 tomorrow. With 21:15 picked, it stays at 21:15 today.
        if (calendar.compareTo(calNow) <= 0) {
            //Today Set time passed, count to tomorrow
            calendar.add(Calendar.DATE, 1);
        }
        calendar.set(Calendar.SECOND, 0);

        Intent myIntent = new Intent(getActivity(), DailyAlarmReceiver.class);
        // Every call builds the same intent with request code 0. AlarmManager cancels an existing
        // alarm for a matching PendingIntent before scheduling, so picking a new time replaces the
        // earlier daily alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, myIntent, 0);

        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // The alarm repeats every day from the first trigger time. It is only registered here,
        // after a time is picked while the notification is on. Turning the ON/OFF toggle changes
        // only the "DailyNotification" preference and the labels, and never touches this alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
