/*
 * A settings screen fragment that loads saved preferences into its widgets when the view is built
 * and writes each user change straight back. It uses three preference files: "MyPref" holds the
 * theme colour, the daily-notification flag and the verse hour and minute; "ChngeBible" holds the
 * chosen bible index; and the file named by TestamentListFragment.READING_MODE holds the reading
 * mode string and the continue-reading flag. Picking a different bible commits the index, clears
 * the database helper and restarts MainActivity in a fresh task. Setting a verse time saves it
 * and, while notifications are on, reschedules a daily repeating alarm that broadcasts to
 * DailyAlarmReceiver.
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
 * The fragment is its own click listener for every tappable row and its own time-set listener for
 * the verse-time picker, so onClick and onTimeSet receive those callbacks.
 */
public class SettingsFragmentArabic extends Fragment implements View.OnClickListener,TimePickerDialog.OnTimeSetListener{

    private LinearLayout linlayVerseTime,linlayDayMode,linlayNightMode,linlaySettingBg,linlaySetTheme,linlayTimeLbl;
    private RelativeLayout rellayONOFF_Lbl;
    private TextView txtvwVerseTimeSet,txtvwON_OFF,tv_reading_mode_title,tv_verse_time_lbl,
    tv_ContinueReadingMode,tv_SetTheme;

    private com.dortera.theholybible_oriya.Utils.MerialCheckBox mContinueReadingModeCB;
    private ImageView imgvw_SetTheme;
    /**
     * The verse time in 24-hour form; setVerseSettings loads it, the time picker opens on it, and
     * onTimeSet replaces it.
     */
    private int hour;
    private int min;
    private TimePickerDialog fromTimePickerDialog;
    private FragmentManager fm;
    private AppCompatActivity mActivity;
    private Spinner spinner1;
    /**
     * While true, the next spinner callback is taken as the spinner reporting its restored
     * position, not as a user choice, and is ignored once.
     */
    private boolean isStart = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getActivity().getSupportFragmentManager();
        // Each new fragment instance starts by expecting that one initial spinner callback.
        isStart = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_activity_arabic,container,false);
        // A new view's spinner reports its first selection again, also when onCreate did not run.
        isStart = true;

        linlaySettingBg = (LinearLayout)v.findViewById(R.id.linlaySettingBg);
        linlaySetTheme = (LinearLayout)v.findViewById(R.id.linlaySetTheme);
        tv_reading_mode_title = (TextView)v.findViewById(R.id.tv_reading_mode_title);
        tv_verse_time_lbl = (TextView)v.findViewById(R.id.tv_verse_time_lbl);
        txtvwVerseTimeSet = (TextView)v.findViewById(R.id.txtvwVerseTimeSet);
        tv_ContinueReadingMode = (TextView)v.findViewById(R.id.tv_ContinueReadingMode);
        txtvwON_OFF = (TextView)v.findViewById(R.id.txtvwON_OFF);
        tv_SetTheme = (TextView)v.findViewById(R.id.tv_SetTheme);
        imgvw_SetTheme = (ImageView)v.findViewById(R.id.imgvw_SetTheme);

        linlayDayMode = (LinearLayout)v.findViewById(R.id.linlayDayMode);
        linlayNightMode = (LinearLayout)v.findViewById(R.id.linlayNightMode);
        linlayVerseTime = (LinearLayout)v.findViewById(R.id.linlayVerseTime);
        linlayTimeLbl = (LinearLayout)v.findViewById(R.id.linlayTimeLbl);
        rellayONOFF_Lbl = (RelativeLayout)v.findViewById(R.id.rellayONOFF_Lbl);

        linlayDayMode.setOnClickListener(this);
        linlayNightMode.setOnClickListener(this);
        linlayVerseTime.setOnClickListener(this);
        linlayTimeLbl.setOnClickListener(this);
        txtvwON_OFF.setOnClickListener(this);
        linlaySetTheme.setOnClickListener(this);
        mContinueReadingModeCB = (com.dortera.theholybible_oriya.Utils.MerialCheckBox)v.findViewById(R.id.cb_ContinueReadingMode);
        // The saved theme colour only colours the preview swatch here; primaryColor is the
        // fallback when no colour has been saved.
        SharedPreferences sharedPref = getActivity().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        int selColor = sharedPref.getInt("SelColor",
                getActivity().getResources().getColor(
                        R.color.primaryColor));
        imgvw_SetTheme.setBackgroundColor(selColor);

        spinner1 = (Spinner)v. findViewById(R.id.spinner);
        // The three entries are in the order of the stored index, so position 0, 1 or 2 maps
        // directly to the value kept under "ChngeBible".
        List<String> list = new ArrayList<>();
        list.add( getActivity().getString(R.string.bible1).toUpperCase());
        list.add( getActivity().getString(R.string.bible2).toUpperCase());
        list.add( getActivity().getString(R.string.bible3).toUpperCase());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>( getActivity(),
                R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        SharedPreferences book = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE);
        // An index of 0, 1 or 2 is restored to the spinner; any other stored value skips every
        // branch, and the spinner keeps its default position.
        int bsel = book.getInt("ChngeBible",0);
        if (bsel == 0){
            spinner1.setSelection(0);
        }else if (bsel == 1){
            spinner1.setSelection(1);
        }else if (bsel == 2){
            spinner1.setSelection(2);
        }

        // The listener is attached after the saved selection is applied; the spinner still reports
        // that selection once when laid out, which isStart absorbs.
        addListenerOnSpinnerItemSelection();
        setTagSettings();     // Go through SharedPreference and retrieve the value
        setVerseSettings();   // Go through SharedPreference and retrieve the value
        // The saved checkbox state is applied before addListener runs, so restoring a checked
        // state neither writes the preference again nor opens the explanation dialog.
        setContinueReadingSettings();  // Go through SharedPreference and retrieve the value
        addListener();
        return v;

    }

    public void addListenerOnSpinnerItemSelection() {
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The first call comes from the initial selection, not from the user
                if (!isStart) {
                    // Each branch stores the position itself, so the saved value is always the
                    // index of the tapped entry.
                    if (position == 0){
                        SharedPreferences book = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = book.edit();
                        edit.putInt("ChngeBible", position);
                        // commit() writes synchronously, so the new index is on disk before the
                        // app is restarted below.
                        edit.commit();
                    }else if (position == 1){
                        SharedPreferences book = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = book.edit();
                        edit.putInt("ChngeBible", position);
                        edit.commit();
                    }else if (position == 2){
                        SharedPreferences book = getActivity().getSharedPreferences("ChngeBible", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = book.edit();
                        edit.putInt("ChngeBible", position);
                        edit.commit();
                    }

                    // RESTART THE APP
                    DatabaseHelperBible.getHelper( getActivity()).clear();
                    getActivity().finish();
                    Intent intent = new Intent( getActivity(),MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops every activity in the current task,
                    // so MainActivity starts as the new root with the new bible index.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    // After the initial callback is absorbed, every later selection stores the
                    // index and restarts the app.
                    isStart = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Day mode is a white background with black text; setNightModeColor applies the reverse to the
     * same background and the same five text views.
     */
    private void setDayModeColor(){
        linlaySettingBg.setBackgroundColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_reading_mode_title.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_verse_time_lbl.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        txtvwVerseTimeSet.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_ContinueReadingMode.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_SetTheme.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
    }

    private void setNightModeColor(){
        linlaySettingBg.setBackgroundColor(getActivity().getResources().getColor(R.color.blackColor));
        tv_reading_mode_title.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_verse_time_lbl.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        txtvwVerseTimeSet.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_ContinueReadingMode.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        tv_SetTheme.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
    }


    private void addListener() {
        // Checking the box saves true and shows the explanation dialog; unchecking only saves
        // false. Both go to the reading-mode preference file.
        mContinueReadingModeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

    /*
        To show the saved continue reading setting when the view is created.
         */
    void setContinueReadingSettings() {

        // Mode 0 is Context.MODE_PRIVATE; with no saved value the checkbox stays unchecked.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                TestamentListFragment.READING_MODE, 0);

        boolean continuemode = sharedPreferences.getBoolean(TestamentListFragment.CONTINUE_READING,false);
        if (continuemode) {
            mContinueReadingModeCB.setChecked(true);
        } else {
            mContinueReadingModeCB.setChecked(false);
        }
    }

    void setVerseSettings() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        // Daily notification counts as on when the flag has never been saved.
        boolean dailyNotification = sharedPreferences.getBoolean(
                "DailyNotification", true);
        // The verse time is read whether or not daily notification is on, for the picker and for
        // when it is turned on.
        hour = Integer.parseInt(sharedPreferences.getString("VerseHour","6"));
        min = Integer.parseInt(sharedPreferences.getString("VerseMin","30"));
        // With the defaults of hour 6 and minute 30 the label reads "6:30 AM".
        txtvwVerseTimeSet.setText(
                convertTimeToAMPM(hour + ":" + min));
        // On shows white "ON" text on the selected background with the time visible; off hides the
        // time and shows black "OFF" text on the plain background.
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
    /*
    To show the saved reading mode colors when the view is created.
     */
    void setTagSettings(){
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                TestamentListFragment.READING_MODE, 0);

        // The mode string is stored under a key with the same name as its file. Day mode is the
        // default, and any saved value other than the day string, compared ignoring case, is
        // treated as night mode.
        String mode = sharedPreferences.getString(TestamentListFragment.READING_MODE,
                getActivity().getString(R.string.reading_mode_day));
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
     * Both overloads write one value into the reading-mode file and commit synchronously; the one
     * used depends on whether a mode string or the continue-reading flag is saved.
     */
    private void setSharedPrefValue(String param, String value) {
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(param, value);
        editor.commit();
    }

    private void setSharedPrefValue(String param, boolean value) {
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(param, value);
        editor.commit();
    }


    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored fields, so only the rows wired in
        // onCreateView trigger a branch; any other view does nothing.
        if(view == linlayDayMode){
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg);
            // The mode is saved as the localized day string, which setTagSettings later compares
            // against the same resource.
            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(
                    R.string.reading_mode_day));
            Toast.makeText(getActivity(), "Reading Mode is set to 'Day Mode' successfully.",Toast.LENGTH_SHORT).show();
            setDayModeColor();
        }else if(view == linlayNightMode){
            linlayNightMode.setBackgroundResource(R.drawable.circle_bg_sel);
            linlayDayMode.setBackgroundResource(R.drawable.circle_bg);
            setSharedPrefValue(TestamentListFragment.READING_MODE, getActivity().getString(
                    R.string.reading_mode_night));
            Toast.makeText(getActivity(), "Reading Mode is set to 'Night Mode' successfully.",Toast.LENGTH_SHORT).show();
            setNightModeColor();
        }else if(view == txtvwON_OFF){
            // The current flag is read from storage, not from the label, with on as the default,
            // and then flipped. This branch changes only the display and the stored flag; alarm
            // scheduling happens in onTimeSet.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                    "MyPref", Context.MODE_PRIVATE);
            boolean dailyNotification = sharedPreferences.getBoolean(
                    "DailyNotification", true);
            if(dailyNotification){
                txtvwON_OFF.setText("OFF");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app);
                txtvwVerseTimeSet.setVisibility(View.GONE);
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("DailyNotification", false);
                editor.commit();
            }else{
                txtvwVerseTimeSet.setVisibility(View.VISIBLE);
                txtvwON_OFF.setText("ON");
                txtvwON_OFF.setTextColor(getActivity().getResources().getColor(R.color.white));
                rellayONOFF_Lbl.setBackgroundResource(R.drawable.curved_bg_app_sel);
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("DailyNotification", true);
                editor.commit();
            }
        }else if(view == linlayTimeLbl){
            // The picker opens on the cached hour and minute, and because this fragment is passed
            // as the listener, the chosen time arrives in onTimeSet.
            fromTimePickerDialog = TimePickerDialog.newInstance(this,
                    hour, min, false, false, "Select time for Verse");
            fromTimePickerDialog.show(getActivity().getSupportFragmentManager(),
                    "timepicker");
        }else if(view == linlaySetTheme){
            ColorPickerDialog dialog = new ColorPickerDialog();

            // The palette offers nine app colours from the color1 to color9 resources.
            dialog.initialize(
                    R.string.dialog_title,
                    new int[] { getResources().getColor(R.color.color1),
                            getResources().getColor(R.color.color2),
                            getResources().getColor(R.color.color3),
                            getResources().getColor(R.color.color4),
                            getResources().getColor(R.color.color5),
                            getResources().getColor(R.color.color6),
                            getResources().getColor(R.color.color7),
                            getResources().getColor(R.color.color8),
                            getResources().getColor(R.color.color9) }, Color.YELLOW,
                    3, 2);

            dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    // The toolbar is looked up in the host activity, so the new colour shows at
                    // once outside this fragment.
                    Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
                    toolbar.setBackgroundColor(color);
                    // Window.setStatusBarColor exists only from Lollipop onwards, so older devices
                    // change only the toolbar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getActivity().getWindow().setStatusBarColor(color);
                    }
                    imgvw_SetTheme.setBackgroundColor(color);
                    //SharedPref to save the Theme Color
                    SharedPreferences sharedPref = getActivity().getSharedPreferences(
                            "MyPref",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Saved under "SelColor", the key onCreateView reads to colour the preview
                    // swatch the next time the view is created.
                    editor.putInt("SelColor", color);
                    editor.commit();

                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "colorpicker");
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Hour and minute are stored as strings because every reader uses getString followed by
        // Integer.parseInt; hourOfDay is 0 to 23.
        editor.putString("VerseHour",hourOfDay+"");
        editor.commit();

        SharedPreferences.Editor editor2 = pref.edit();
        editor2.putString("VerseMin",minute+"");
        editor2.commit();

        hour = hourOfDay;
        min = minute;
        // The label and the cached fields stay in step with what was just saved, so reopening the
        // picker starts on the new time.
        txtvwVerseTimeSet.setText(convertTimeToAMPM(hour + ":" + min));
        // Rescheduling reads the hour and minute back from preferences, so it must run after both
        // commits above. Nothing is scheduled while daily notification is off.
        if (pref.getBoolean("DailyNotification", true)) {
            RegisterAlarmBroadcast();
        }
    }

    /**
     * Turns a 24-hour "H:mm" string into "h:mm a" form, for example "18:5" becomes "6:05 PM" and
     * "0:30" becomes "12:30 AM".
     */
    String convertTimeToAMPM(String time) {
        // Neither format is given a Locale, so both use the device's default locale, which also
        // supplies the AM/PM marker text.
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
        Date dateObj = null;
        try {
            dateObj = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The "h" pattern gives a 1 to 12 hour, so hour 12 shows as "12:.. PM" and hour 0 as
        // "12:.. AM".
        return new SimpleDateFormat("h:mm a").format(dateObj);
    }

    private void showDialog() {
        // Show the Dialog which explains the continue reading option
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

    private void RegisterAlarmBroadcast()
    {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        // The time is read back from storage, not from the fields, so the alarm always uses the
        // last committed values, with the same 6:30 fallback as setVerseSettings.
        int hour = Integer.parseInt(sharedPreferences.getString("VerseHour","6"));
        int min = Integer.parseInt(sharedPreferences.getString("VerseMin","30"));

        // Both calendars start at the current moment; only hour and minute are overwritten on the
        // second, so it holds today's date at the verse time.
        Calendar calNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);


        // if alarm time has already passed, increment day by 1
        if (calendar.compareTo(calNow) <= 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Seconds are cleared so the alarm fires at the start of the chosen minute.
        calendar.set(Calendar.SECOND, 0);
        // The explicit intent sends the broadcast to DailyAlarmReceiver inside this app.
        Intent myIntent = new Intent(getActivity(), DailyAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(),0, myIntent,0);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm is due, matching the
        // calendar-based trigger time.
        AlarmManager alarmManager = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        // Repeats every day. The request code 0 with the same intent means a new call replaces the
        // earlier registration rather than adding a second alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


}
