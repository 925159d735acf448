/*
 * Settings screen that loads saved preferences into its views and writes them back as the user
 * changes them. It covers day or night reading mode, the daily verse and prayer reminders with
 * their on/off state and time, the continue-reading switch, and a theme colour. onCreateView looks
 * up every view, then the set* methods fill them from two preference files, "MyPref" and the file
 * named by TestamentListFragment.READING_MODE. Clicks go through onClick, which saves the change,
 * restyles the views and asks Utils to schedule or cancel alarms. The isVerseTime flag and the
 * hour fields link onClick to onTimeSet, because one time-picker callback serves both reminders.
 */
package com.dortera.theholybible_oriya.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.MerialCheckBox;
import com.dortera.theholybible_oriya.Utils.Utils;
import com.dortera.theholybible_oriya.colorPicker.ColorPickerDialog;
import com.dortera.theholybible_oriya.colorPicker.ColorPickerSwatch;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The fragment is its own click listener and time-set listener. Because one onTimeSet serves both
 * pickers, the isVerseTime flag decides which reminder a result belongs to.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener
{

    private AppCompatActivity mActivity;
    /**
     * These views are looked up once in onCreateView and are null before that, so every set*
     * method and onClick depends on the lookups having run first.
     */
    private LinearLayout linlayDayMode, linlayNightMode, linlayVerseTime, linlayTimeLbl, linlaySetTheme, linlayPrayerReminder, linlaySettingBg;
    private ImageView imgvw_SetTheme;
    private TextView txtvwON_OFF, txtvwVerseTimeSet, tv_ContinueReadingMode, tv_SetTheme, txtvwPrayerReminderSet, txtvwON_OFFPrayerReminder;
    private TextView tv_reading_mode_title, tv_verse_time_lbl,tv_prayer_reminder_lbl;
    private TimePickerDialog fromTimePickerDialog;
    /**
     * Only onClick sets this, just before it shows a picker: true for the verse picker, false for
     * the prayer picker. onTimeSet reads it when the result arrives.
     */
    private boolean isVerseTime = false;
    /**
     * Verse reminder time in 24-hour form, hour 0-23 and minute 0-59. It is loaded by
     * setVerseSettings, replaced by onTimeSet, and used as the starting time of the verse picker.
     */
    private int hour, min;
    /**
     * Prayer reminder time in the same 24-hour form. It is kept apart from the verse time so each
     * picker opens at its own saved value.
     */
    private int prayerHour, prayerMin;
    private RelativeLayout rellayONOFF_Lbl, rellayONOFF_PrayerReminder;

    /**
     * Continue-reading switch. It gets a checked-change listener in addListener rather than the
     * fragment's click listener.
     */
    private MerialCheckBox mContinueReadingModeCB;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.settings_activity, container, false);


        linlaySettingBg = (LinearLayout) v.findViewById(R.id.linlaySettingBg);
        linlaySetTheme = (LinearLayout) v.findViewById(R.id.linlaySetTheme);
        tv_reading_mode_title = (TextView) v.findViewById(R.id.tv_reading_mode_title);
        tv_verse_time_lbl = (TextView) v.findViewById(R.id.tv_verse_time_lbl);
        tv_prayer_reminder_lbl = (TextView) v.findViewById(R.id.tv_prayer_reminder_lbl);
        txtvwVerseTimeSet = (TextView) v.findViewById(R.id.txtvwVerseTimeSet);
        tv_ContinueReadingMode = (TextView) v.findViewById(R.id.tv_ContinueReadingMode);
        txtvwON_OFF = (TextView) v.findViewById(R.id.txtvwON_OFF);
        tv_SetTheme = (TextView) v.findViewById(R.id.tv_SetTheme);
        imgvw_SetTheme = (ImageView) v.findViewById(R.id.imgvw_SetTheme);
        txtvwPrayerReminderSet = (TextView) v.findViewById(R.id.txtvwPrayerReminderSet);

        linlayDayMode = (LinearLayout) v.findViewById(R.id.linlayDayMode);
        linlayNightMode = (LinearLayout) v.findViewById(R.id.linlayNightMode);
        linlayVerseTime = (LinearLayout) v.findViewById(R.id.linlayVerseTime);
        linlayTimeLbl = (LinearLayout) v.findViewById(R.id.linlayTimeLbl);
        rellayONOFF_Lbl = (RelativeLayout) v.findViewById(R.id.rellayONOFF_Lbl);
        linlayPrayerReminder = (LinearLayout) v.findViewById(R.id.linlayPrayerReminder);
        txtvwON_OFFPrayerReminder = (TextView) v.findViewById(R.id.txtvwON_OFFPrayerReminder);
        rellayONOFF_PrayerReminder = (RelativeLayout) v.findViewById(R.id.rellayONOFF_PrayerReminder);


        // All seven click targets share this fragment's onClick, which tells them apart by
        // comparing view identity.
        linlayDayMode.setOnClickListener(this);
        linlayNightMode.setOnClickListener(this);
        linlayVerseTime.setOnClickListener(this);
        linlayPrayerReminder.setOnClickListener(this);
        txtvwON_OFF.setOnClickListener(this);
        linlaySetTheme.setOnClickListener(this);
        txtvwON_OFFPrayerReminder.setOnClickListener(this);

        mContinueReadingModeCB = (MerialCheckBox) v.findViewById(R.id.cb_ContinueReadingMode);


        // The theme colour is stored in "MyPref" under "SelColor". The swatch shows the
        // primaryColor resource until a colour has been chosen.
        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int selColor = pref.getInt("SelColor", getActivity().getResources().getColor(R.color.primaryColor));
        imgvw_SetTheme.setBackgroundColor(selColor);

        // The order matters. Each set* method reads preferences into views looked up above.
        // setContinueReadingSettings runs before addListener, so restoring the saved checked state
        // fires no listener. Otherwise every open of the screen would rewrite the preference and
        // show the explanation dialog.
        setTagSettings();
        setVerseSettings();
        setPrayerReminder();
        setContinueReadingSettings();
        addListener();


        return v;
    }

    /**
     * Day styling sets a white background and black text on the seven text views. The two ON/OFF
     * labels are left alone, since the toggle code colours them by state.
     */
    private void setDayModeColor()
    {
        linlaySettingBg.setBackgroundColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_reading_mode_title.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_verse_time_lbl.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        txtvwVerseTimeSet.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_ContinueReadingMode.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_SetTheme.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_prayer_reminder_lbl.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        txtvwPrayerReminderSet.setTextColor(getActivity().getResources().getColor(R.color.blackColor));

    }

    /**
     * Night styling is the mirror of day styling: black background and white text on the same
     * seven text views.
     */
    private void setNightModeColor()
    {
        linlaySettingBg.setBackgroundColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_reading_mode_title.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_verse_time_lbl.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        txtvwVerseTimeSet.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_ContinueReadingMode.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_SetTheme.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_prayer_reminder_lbl.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        txtvwPrayerReminderSet.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));

    }

    /**
     * Checking writes true and unchecking writes false under CONTINUE_READING in the reading-mode
     * file. This is the same file and key that setContinueReadingSettings reads.
     */
    private void addListener()
    {
        mContinueReadingModeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    setSharedPrefValue(TestamentListFragment.CONTINUE_READING, true);
                    // The value is committed before the dialog appears. The dialog only explains
                    // the feature, and its OK button changes nothing.
                    showDialog();
                }
                else
                {
                    setSharedPrefValue(TestamentListFragment.CONTINUE_READING, false);
                }

            }
        });
    }

    /**
     * The saved flag is read with a default of false, so the switch starts unchecked until the
     * user turns it on once.
     */
    void setContinueReadingSettings()
    {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        boolean continuemode = sharedPreferences.getBoolean(TestamentListFragment.CONTINUE_READING, false);
        if (continuemode == true)
        {
            mContinueReadingModeCB.setChecked(true);
        }
        else
        {
            mContinueReadingModeCB.setChecked(false);
        }

    }

    /**
     * DailyNotification defaults to true, so before anything is saved the verse reminder shows ON.
     * onClick and onTimeSet assume the same default.
     */
    void setVerseSettings()
    {

        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        boolean dailyNotification = pref.getBoolean("DailyNotification", true);
        // Defaults to 6:30 when no verse time has been saved yet. The time is read even while the
        // notification is off, for the picker and for when it is turned on.
        hour = Integer.parseInt(pref.getString("VerseHour", "6"));
        min = Integer.parseInt(pref.getString("VerseMin", "30"));
        // Hour and minute are joined without padding: 7 and 5 give "7:5". The "H:mm" parse in
        // convertTimeToAMPM accepts that and formats it as "7:05 AM".
        txtvwVerseTimeSet.setText(convertTimeToAMPM(hour + ":" + min));
        // ON shows white text on the selected background and shows the time. OFF uses GONE, so the
        // hidden time takes no space in the row.
        if (dailyNotification)
        {
            txtvwON_OFF.setText("ON");
            txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.white));
            rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app_sel);
            txtvwVerseTimeSet.setVisibility(View.VISIBLE);
        }
        else
        {
            txtvwVerseTimeSet.setVisibility(View.GONE);
            txtvwON_OFF.setText("OFF");
            txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
            rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app);
        }

    }

    /**
     * Works the same way as the verse row, but with the PrayerReminder flag (default true) and the
     * PrayerHour/PrayerMin strings, all in "MyPref".
     */
    void setPrayerReminder()
    {

        SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        boolean dailyNotification = pref.getBoolean("PrayerReminder", true);
        // Defaults to 20:00 when no prayer time has been saved yet; read whether or not the
        // reminder is on.
        prayerHour = Integer.parseInt(pref.getString("PrayerHour", "20"));
        prayerMin = Integer.parseInt(pref.getString("PrayerMin", "0"));
        txtvwPrayerReminderSet.setText(convertTimeToAMPM(prayerHour + ":" + prayerMin));
        if (dailyNotification)
        {
            txtvwON_OFFPrayerReminder.setText("ON");
            txtvwON_OFFPrayerReminder.setTextColor(getActivity().getResources().getColor(R.color.white));
            rellayONOFF_PrayerReminder.setBackgroundResource(R.drawable.curved_bg_app_sel);
            txtvwPrayerReminderSet.setVisibility(View.VISIBLE);
        }
        else
        {
            txtvwPrayerReminderSet.setVisibility(View.GONE);
            txtvwON_OFFPrayerReminder.setText("OFF");
            txtvwON_OFFPrayerReminder.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
            rellayONOFF_PrayerReminder.setBackgroundResource(R.drawable.curved_bg_app);
        }

    }

    /**
     * The mode is read from the file named READING_MODE under a key of the same name. The default
     * is the localized day string. Any stored value other than that string, compared ignoring
     * case, is treated as night mode.
     */
    void setTagSettings()
    {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        String mode = sharedPreferences.getString(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_day));
        if (mode.equalsIgnoreCase(getActivity().getString(R.string.reading_mode_day)))
        {
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg);
            setDayModeColor();

        }
        else
        {
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg);
            setNightModeColor();
        }
    }


    /**
     * Both overloads write to the reading-mode file, not to "MyPref". commit writes synchronously
     * on the calling thread, so the next read of that file already sees the value.
     */
    private void setSharedPrefValue(String param, String value)
    {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(param, value);
        editor.commit();
    }

    /**
     * The boolean overload is used only for the continue-reading flag.
     */
    private void setSharedPrefValue(String param, boolean value)
    {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(param, value);
        editor.commit();
    }


    /**
     * Each branch handles one of the seven registered views. Any other view falls through every
     * test and nothing happens.
     */
    @Override
    public void onClick(View view)
    {

        if (view == linlayDayMode)
        {
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg);
            // The localized day-mode string is stored, which is exactly the string setTagSettings
            // compares against on the next load.
            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_day));

            Toast.makeText(getActivity(), "Reading Mode is set to \'Day Mode\' successfully.", Toast.LENGTH_SHORT).show();
            setDayModeColor();
        }
        else if (view == linlayNightMode)
        {
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg);
            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_night));
            Toast.makeText(getActivity(), "Reading Mode is set to \'Night Mode\' successfully.", Toast.LENGTH_SHORT).show();
            setNightModeColor();
        }
        else if (view == txtvwON_OFF)
        {
            // The toggle decides its direction from the stored flag, not from the label text, so
            // the label and the preference cannot drift apart. The default of true matches
            // setVerseSettings.
            SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            boolean dailyNotification = pref.getBoolean("DailyNotification", true);

            if (dailyNotification)
            {
                txtvwON_OFF.setText("OFF");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app);
                txtvwVerseTimeSet.setVisibility(View.GONE);

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("DailyNotification", false);
                editor.commit();

                // Turning the verse reminder off commits false and then has Utils cancel the
                // scheduled daily verse reminder.
                Utils.cancelReminderDailyVerse(getActivity());
            }
            else
            {
                txtvwVerseTimeSet.setVisibility(View.VISIBLE);
                txtvwON_OFF.setText("ON");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.white));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app_sel);

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("DailyNotification", true);
                editor.commit();

                // Turning the reminder on commits true before Utils registers the alarm, so any
                // code reading the flag during registration sees it as on.
                Utils.RegisterAlarmBroadcast(getActivity());
            }


        }
        else if (view == txtvwON_OFFPrayerReminder)
        {
            SharedPreferences pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            // Works like the verse toggle, using the PrayerReminder flag and the prayer-specific
            // Utils cancel and register calls.
            boolean dailyNotification = pref.getBoolean("PrayerReminder", true);

            if (dailyNotification)
            {
                txtvwON_OFFPrayerReminder.setText("OFF");
                txtvwON_OFFPrayerReminder.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
                rellayONOFF_PrayerReminder.setBackgroundResource(R.drawable.curved_bg_app);
                txtvwPrayerReminderSet.setVisibility(View.GONE);

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("PrayerReminder", false);
                editor.commit();

                Utils.cancelReminderForPrayers(getActivity());
            }
            else
            {
                txtvwPrayerReminderSet.setVisibility(View.VISIBLE);
                txtvwON_OFFPrayerReminder.setText("ON");
                txtvwON_OFFPrayerReminder.setTextColor(getActivity().getResources().getColor(R.color.white));
                rellayONOFF_PrayerReminder.setBackgroundResource(R.drawable.curved_bg_app_sel);

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("PrayerReminder", true);
                editor.commit();

                Utils.RegisterAlarmBroadcastForPrayer(getActivity());
            }
        }
        else if (view == linlayVerseTime)
        {

            // The flag must be set before the picker is shown, because the result arrives later
            // through onTimeSet. The picker starts at the current verse time held in the fields.
            isVerseTime = true;
            fromTimePickerDialog = TimePickerDialog.newInstance(this, hour, min, false, false, "Select time for Verse");
            fromTimePickerDialog.show(getActivity().getSupportFragmentManager(), "timepicker");
        }
        else if (view == linlayPrayerReminder)
        {
            // Clearing the flag sends the next result to the prayer branch of onTimeSet. That
            // picker starts at the saved prayer time.
            isVerseTime = false;
            fromTimePickerDialog = TimePickerDialog.newInstance(this, prayerHour, prayerMin, false, false, "Select time for Prayer Reminder");
            fromTimePickerDialog.show(getActivity().getSupportFragmentManager(), "timepicker");
        }
        else if (view == linlaySetTheme)
        {

            // Offers the nine colours color1 to color9. A pick recolours the activity toolbar at
            // once and, from Lollipop on, the status bar too. It also updates the swatch and saves
            // the colour as SelColor in "MyPref".
            final ColorPickerDialog mColorPickerDialog;
            mColorPickerDialog = new ColorPickerDialog();
            mColorPickerDialog.initialize(
                    R.string.dialog_title, new int[]{getResources().getColor(R.color.color1),
                            getResources().getColor(R.color.color2),
                            getResources().getColor(R.color.color3),
                            getResources().getColor(R.color.color4),
                            getResources().getColor(R.color.color5), getResources().getColor(R.color.color6), getResources().getColor(R.color.color7),
                            getResources().getColor(R.color.color8), getResources().getColor(R.color.color9)}, Color.YELLOW, 3, 2);


            mColorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener()
            {
                @Override
                public void onColorSelected(int color)
                {
                    // The toolbar belongs to the hosting activity's layout, not to this fragment's
                    // view, so it is looked up through the activity.
                    Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                    toolbar.setBackgroundColor(color);
                    // Window.setStatusBarColor exists only from API 21 (Lollipop), so older
                    // devices change just the toolbar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        getActivity().getWindow().setStatusBarColor(color);
                    }

                    imgvw_SetTheme.setBackgroundColor(color);

                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                    editor.putInt("SelColor", color);
                    editor.commit();

                }
            });
            mColorPickerDialog.show(getActivity().getSupportFragmentManager(), "colorpicker");
        }
    }

    /**
     * Saves the chosen time as decimal strings, matching the Integer.parseInt reads in
     * setVerseSettings and setPrayerReminder. The hour and the minute are committed by two
     * separate editors.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute)
    {
        if (isVerseTime)
        {
            SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // Concatenating with an empty string gives unpadded text: 20:00 is stored as "20" and
            // "0".
            editor.putString("VerseHour", "" + hourOfDay);
            editor.commit();

            SharedPreferences.Editor editor1 = pref.edit();
            editor1.putString("VerseMin", "" + minute);
            editor1.commit();

            // The fields are updated so the next picker opens at the chosen time. The alarm is
            // registered only after the new values are committed, so the scheduling reads the new
            // time, and only while the notification is on.
            this.hour = hourOfDay;
            this.min = minute;
            txtvwVerseTimeSet.setText(convertTimeToAMPM(hour + ":" + min));
            // Using the same default of true as setVerseSettings, the alarm is re-registered only
            // while the verse reminder is on. When it is off, only the stored time changes.
            if (pref.getBoolean("DailyNotification", true))
            {
                Utils.RegisterAlarmBroadcast(getActivity());
            }
        }
        else
        {
            SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("PrayerHour", "" + hourOfDay);
            editor.commit();

            SharedPreferences.Editor editor1 = pref.edit();
            editor1.putString("PrayerMin", "" + minute);
            editor1.commit();

            // Mirrors the verse branch. The prayer alarm is re-registered only if PrayerReminder
            // is on.
            this.prayerHour = hourOfDay;
            this.prayerMin = minute;
            txtvwPrayerReminderSet.setText(convertTimeToAMPM(prayerHour + ":" + prayerMin));
            if (pref.getBoolean("PrayerReminder", true))
            {
                Utils.RegisterAlarmBroadcastForPrayer(getActivity());
            }
        }

    }


    /**
     * Turns a 24-hour "hour:minute" string into 12-hour text. "6:30" becomes "6:30 AM", "20:0"
     * becomes "8:00 PM" and 12:05 becomes "12:05 PM".
     */
    String convertTimeToAMPM(String time)
    {
        Date dateObj = null;
        try
        {
            // "H" accepts a 0-23 hour of one or two digits. Paired with "h", which prints 1-12,
            // midnight works out as "0:15" becoming "12:15 AM".
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // The parsed Date holds only an hour and minute on the epoch day. Both formatters use the
        // default time zone, so the hour comes back unchanged.
        return new SimpleDateFormat("h:mm a").format(dateObj);
    }

    /**
     * Explains the continue-reading feature when the switch is turned on. From Lollipop on it uses
     * the platform Material light alert theme. Because the dialog is not cancelable, it closes
     * only through its OK button.
     */
    private void showDialog()
    {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else
        {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setMessage("'Continue Reading' helps to read the bible by saving the last read page and open the corresponding page when app is opened")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    // The handler is empty because an AlertDialog button dismisses the dialog by
                    // itself.
                    public void onClick(final DialogInterface dialog, final int id)
                    {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();


    }


}
