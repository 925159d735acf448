/*
 * Shows and edits the app's reading settings: day or night reading mode, the daily verse reminder
 * (on or off, and its time), the continue-reading flag, the theme colour and which of three bibles
 * is active. Values live in SharedPreferences files "MyPref", "ChngeBible" and the file named by
 * TestamentListFragment.READING_MODE. onCreateView reads them to set up the views, and the click,
 * checkbox, spinner, colour and time callbacks write them back and restyle the views. Picking
 * another bible clears the bible database helper and restarts MainActivity in a fresh task, while
 * a new reminder time re-registers the daily alarm through Utils.
 */
package com.dortera.theholybible_oriya.settings;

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
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.DailyAlarmReceiver;
import com.dortera.theholybible_oriya.Utils.DatabaseHelperBible;
import com.dortera.theholybible_oriya.Utils.MerialCheckBox;
import com.dortera.theholybible_oriya.Utils.Utils;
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
 * Acts as the one click listener for the mode, toggle, time and theme rows, and as the time
 * picker's callback, so both kinds of result come back into this instance's fields and views.
 */
public class SettingsFragmentArabic extends Fragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener
{
    private ImageView imgvw_SetTheme;
    private TextView txtvwVerseTimeSet, txtvwON_OFF, tv_ContinueReadingMode, tv_reading_mode_title,
            tv_SetTheme, tv_verse_time_lbl;
    private LinearLayout linlayDayMode, linlayNightMode, linlayVerseTime, linlaySettingBg,
            linlayTimeLbl, linlaySetTheme;
    private RelativeLayout rellayONOFF_Lbl;
    private TimePickerDialog fromTimePickerDialog;
    private MerialCheckBox mContinueReadingModeCB;
    private FragmentManager fm;
    /**
     * Reminder time in 24-hour form. setVerseSettings loads it from prefs, onTimeSet replaces it,
     * and the time picker opens at these values.
     */
    private int hour, min;
    /**
     * Stays true until the spinner's first onItemSelected call has been absorbed. Every later call
     * counts as a user choice that switches the bible and restarts the app.
     */
    private boolean isStart=true;
    private AppCompatActivity mActivity;
    private Spinner spinner1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = this.getActivity().getSupportFragmentManager();
        isStart=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.settings_activity_arabic, container, false);
        // A new view's spinner reports its first selection again, also when onCreate did not run.
        isStart=true;

        linlaySettingBg = (LinearLayout) view.findViewById(R.id.linlaySettingBg);
        linlaySetTheme = (LinearLayout) view.findViewById(R.id.linlaySetTheme);
        tv_reading_mode_title = (TextView) view.findViewById(R.id.tv_reading_mode_title);
        tv_verse_time_lbl = (TextView) view.findViewById(R.id.tv_verse_time_lbl);
        txtvwVerseTimeSet = (TextView) view.findViewById(R.id.txtvwVerseTimeSet);
        tv_ContinueReadingMode = (TextView) view.findViewById(R.id.tv_ContinueReadingMode);
        txtvwON_OFF = (TextView) view.findViewById(R.id.txtvwON_OFF);
        tv_SetTheme = (TextView) view.findViewById(R.id.tv_SetTheme);
        imgvw_SetTheme = (ImageView) view.findViewById(R.id.imgvw_SetTheme);

        linlayDayMode = (LinearLayout) view.findViewById(R.id.linlayDayMode);
        linlayNightMode = (LinearLayout) view.findViewById(R.id.linlayNightMode);
        linlayVerseTime = (LinearLayout) view.findViewById(R.id.linlayVerseTime);
        linlayTimeLbl = (LinearLayout) view.findViewById(R.id.linlayTimeLbl);
        rellayONOFF_Lbl = (RelativeLayout) view.findViewById(R.id.rellayONOFF_Lbl);


        // All six clickable views share onClick, which tells them apart by comparing the clicked
        // view with these fields.
        linlayDayMode.setOnClickListener(this);
        linlayNightMode.setOnClickListener(this);
        linlayVerseTime.setOnClickListener(this);
        linlayTimeLbl.setOnClickListener(this);
        txtvwON_OFF.setOnClickListener(this);
        linlaySetTheme.setOnClickListener(this);
        mContinueReadingModeCB = (MerialCheckBox) view.findViewById(R.id.cb_ContinueReadingMode);
        /*Get Set Theme*/
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // With no saved theme, the swatch falls back to primaryColor, so it always shows the
        // colour the theme dialog last saved or the default.
        int selColor = pref.getInt("SelColor", getActivity().getResources().getColor(R.color.primaryColor));
        imgvw_SetTheme.setBackgroundColor(selColor);
        spinner1 = (Spinner) view.findViewById(R.id.spinner);
        List<String> list = new ArrayList<String>();
        // List order must match the integer stored under "ChngeBible": index 0, 1 and 2 map to
        // bible1, bible2 and bible3, both when restoring the selection and when saving it.
        list.add(getActivity().getString(R.string.bible1).toUpperCase());
        list.add(getActivity().getString(R.string.bible2).toUpperCase());
        list.add(getActivity().getString(R.string.bible3).toUpperCase());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, list
        );
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        SharedPreferences pref1 = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE);
        // Any stored value other than 0, 1 or 2 matches no branch, and the spinner keeps its
        // default first item.
        int bsel=pref1.getInt("ChngeBible",0);
        if(bsel==0){
            spinner1.setSelection(0);
        }else if(bsel==1){
            spinner1.setSelection(1);
        }else if(bsel==2){
            spinner1.setSelection(2);
        }

        // The listener is attached after setSelection, yet the spinner still reports its selection
        // once it is laid out. isStart absorbs that first call so that opening settings does not
        // restart the app.
        addListenerOnSpinnerItemSelection();

        // setTagSettings applies the day or night colours to the labels, so every label must
        // already be looked up above.
        setTagSettings();
        setVerseSettings();
        // The checkbox is set from prefs before addListener attaches its listener. Restoring a
        // checked state therefore neither writes the pref again nor pops up the explanation
        // dialog.
        setContinueReadingSettings();
        addListener();
        return view;
    }

    /**
     * On a user selection, saves the chosen position under "ChngeBible" with a synchronous commit,
     * then tears down and relaunches the app so the new bible is used from the start.
     */
    public void addListenerOnSpinnerItemSelection() {
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first call comes from the initial selection, not from the user
                if(!isStart) {
                    if (position == 0) {
                        // The three branches write the same key in the same way. Only the position
                        // value differs, and the adapter holds exactly three items.
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE).edit();
                        editor.putInt("ChngeBible", position);
                        editor.commit();
                    } else if (position == 1) {
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE).edit();
                        editor.putInt("ChngeBible", position);
                        editor.commit();
                    } else if (position == 2) {
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE).edit();
                        editor.putInt("ChngeBible", position);
                        editor.commit();
                    }
                    //change bible
                    DatabaseHelperBible.getHelper(getActivity());
                    DatabaseHelperBible.clear();
                    getActivity().finish();
                    Intent intentMain = new Intent(getActivity(),
                            MainActivity.class);
                    intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intentMain);

                }else{
                    isStart=false;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Day styling means a white background with black text on the five labels. setNightModeColor
     * is the exact inverse, so a label added to one method needs adding to the other.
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
     * Checking the box stores true and shows the explanation dialog every time. Unchecking stores
     * false. Both write to the READING_MODE prefs file that setContinueReadingSettings reads.
     */
    private void addListener() {
        mContinueReadingModeCB
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            setSharedPrefValue(TestamentListFragment.CONTINUE_READING, true);
                            showDialog();
                        } else {
                            setSharedPrefValue(TestamentListFragment.CONTINUE_READING, false);
                        }
                    }
                });

    }

    /**
     * Mirrors the stored CONTINUE_READING flag, which defaults to false when it has never been
     * saved.
     */
    void setContinueReadingSettings() {
        SharedPreferences mPrefs = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        boolean continuemode = mPrefs.getBoolean(TestamentListFragment.CONTINUE_READING, false);
        if (continuemode) {
            mContinueReadingModeCB.setChecked(true);
        } else {
            mContinueReadingModeCB.setChecked(false);
        }
    }

    void setVerseSettings() {
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // Defaults to true, so the reminder counts as on until the user turns it off. onClick and
        // onTimeSet use the same default, so all three agree.
        boolean dailyNotification = pref.getBoolean("DailyNotification", true);
        // The time is read whether or not the notification is on.
        hour = Integer.parseInt(pref.getString("VerseHour", "6"));
        min = Integer.parseInt(pref.getString("VerseMin", "30"));

        // Example: the defaults give hour 6 and min 30, which form "6:30" and display as "6:30
        // AM".
        txtvwVerseTimeSet.setText(convertTimeToAMPM(hour + ":" + min));
        if (dailyNotification) {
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
     * The mode is stored as a string under the key READING_MODE inside the file of the same name.
     * It is compared case-insensitively with the day string; anything else, including the night
     * string, gets night styling.
     */
    void setTagSettings() {
        SharedPreferences mPrefs = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        String mode = mPrefs.getString(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_day));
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
     * Both overloads write to the READING_MODE prefs file and use commit, so the value is on disk
     * before the caller goes on.
     */
    private void setSharedPrefValue(String param, String value) {
        SharedPreferences.Editor e = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE).edit();
        e.putString(param, value);
        e.commit();
    }

    private void setSharedPrefValue(String param, boolean value) {
        SharedPreferences.Editor e = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE).edit();
        e.putBoolean(param, value);
        e.commit();
    }

    @Override
    public void onClick(View view) {
        // Each mode branch moves the selected-circle background, saves the mode string that
        // setTagSettings later reads, shows a toast and recolours the screen at once, without
        // needing a reload.
        if (view == linlayDayMode) {
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg);

            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_day));
            Toast.makeText(getActivity(), "Reading Mode is set to 'Day Mode' successfully.", Toast.LENGTH_SHORT).show();
            setDayModeColor();
        } else if (view == linlayNightMode) {
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg);

            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_night));
            Toast.makeText(getActivity(), "Reading Mode is set to 'Night Mode' successfully.", Toast.LENGTH_SHORT).show();
            setNightModeColor();
        } else if (view == txtvwON_OFF) {
            // The toggle flips the stored DailyNotification flag, mirrors it in the UI, and cancels
            // or sets the daily alarm to match.
            SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            boolean dailyNotification = pref.getBoolean("DailyNotification", true);
            if (dailyNotification) {
                txtvwON_OFF.setText("OFF");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app);
                txtvwVerseTimeSet.setVisibility(View.GONE);

                SharedPreferences.Editor e = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                e.putBoolean("DailyNotification", false);
                e.commit();
                Utils.cancelReminderDailyVerse(getActivity());
            } else {

                txtvwVerseTimeSet.setVisibility(View.VISIBLE);
                txtvwON_OFF.setText("ON");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.white));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app_sel);

                SharedPreferences.Editor e = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                e.putBoolean("DailyNotification", true);
                e.commit();
                Utils.RegisterAlarmBroadcast(getActivity());
            }
        } else if (view == linlayTimeLbl) {
            // The picker opens at the saved or last chosen hour and minute.
            fromTimePickerDialog =
                    TimePickerDialog.newInstance(SettingsFragmentArabic.this, hour, min, false, false, "Select time for Verse");
            fromTimePickerDialog.show(getActivity().getSupportFragmentManager(), "timepicker");
        } else if (view == linlaySetTheme) {

            final ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
            // The dialog offers nine swatches built from color1 through color9.
            colorPickerDialog.initialize(R.string.dialog_title, new int[]{getResources().getColor(R.color.color1), getResources().getColor(R.color.color2), getResources().getColor(R.color.color3), getResources().getColor(R.color.color4), getResources().getColor(R.color.color5), getResources().getColor(R.color.color6), getResources().getColor(R.color.color7), getResources().getColor(R.color.color8), getResources().getColor(R.color.color9)}, Color.YELLOW, 3, 2);

            ColorPickerSwatch.OnColorSelectedListener onColorSelectedListener = new ColorPickerSwatch.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    // A chosen colour goes to the host activity's toolbar, to the status bar on
                    // Lollipop and later (where setStatusBarColor exists), and to the preview
                    // swatch. It is then saved as SelColor, which onCreateView reads back.
                    Toolbar toolBar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                    toolBar.setBackgroundColor(color);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        getActivity().getWindow().setStatusBarColor(color);
                    imgvw_SetTheme.setBackgroundColor(color);
                    SharedPreferences.Editor e = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                    e.putInt("SelColor", color);
                    e.commit();
                }
            };
            colorPickerDialog.setOnColorSelectedListener(onColorSelectedListener);
            colorPickerDialog.show(getActivity().getSupportFragmentManager(), "colorpicker");
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // The application context opens the same "MyPref" file that the activity-based calls use,
        // because the file is identified by name within the app.
        SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor e = pref.edit();
        // Hour and minute are saved as strings because setVerseSettings reads them with getString
        // and parseInt. Saving ints under these keys would make those getString calls fail.
        e.putString("VerseHour", "" + hourOfDay);
        e.commit();
        SharedPreferences.Editor e1 = pref.edit();
        e1.putString("VerseMin", "" + minute);
        e1.commit();

        // Updating the fields means the next time the picker opens, it starts at the time just
        // chosen.
        hour = hourOfDay;
        min = minute;

        txtvwVerseTimeSet.setText(convertTimeToAMPM(hour + ":" + min));

        // The alarm is rescheduled only while the reminder is on. When it is off, the new time is
        // only stored and used once the toggle turns the reminder back on.
        if (pref.getBoolean("DailyNotification", true)) {
            Utils.RegisterAlarmBroadcast(getActivity());
        }
    }

    /**
     * Turns a 24-hour "H:mm" string into 12-hour "h:mm a". Example: "18:5" parses as 18:05 and
     * prints as "6:05 PM"; "0:30" prints as "12:30 AM". If parsing fails, dateObj stays null and
     * format throws.
     */
    String convertTimeToAMPM(String time) {
        Date dateObj = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat newSDF = new SimpleDateFormat("h:mm a");
        return newSDF.format(dateObj);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only OK closes it. OK's handler is
     * empty because an AlertDialog button dismisses the dialog by itself.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("'Continue Reading' helps to read the bible by saving the last read page and open the corresponding page when app is opened")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void deleteAllFromFavorite() {
    }

    private void RegisterAlarmBroadcast() {
        SharedPreferences pref1 = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int hour = Integer.parseInt(pref1.getString("VerseHour", "6"));
        int min = Integer.parseInt(pref1.getString("VerseMin", "30"));
        Calendar calNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        if (calendar.compareTo(calNow) <= 0) {
            //Today Set time passed, count to tomorrow
            calendar.add(Calendar.DATE, 1);
        }

        calendar.set(Calendar.SECOND, 0);

        Intent myIntent = new Intent(getActivity(), DailyAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, myIntent, 0);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // Repeats every day. Request code 0 with an intent that never changes means each call
        // matches the same PendingIntent, so a new time replaces the earlier schedule rather than
        // adding a second alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
