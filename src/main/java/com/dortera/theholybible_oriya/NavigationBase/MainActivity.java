/*
 * Builds the app's main screen: a toolbar tinted with the colour saved under "SelColor" in
 * "MyPref", a navigation drawer, the daily-verse and prayer alarms, and the first screen in
 * R.id.content_frame. Drawer taps run onNavigationItemSelected, which empties the back stack, sets
 * the title and swaps in the chosen fragment without stacking it. A chapter resumed at start is
 * pushed on the back stack above the book list, so Back returns to the books. Back closes an open
 * drawer before doing anything else.
 */
package com.dortera.theholybible_oriya.NavigationBase;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Testament.FavoritesFragment;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.TodayVerseFragment;
import com.dortera.theholybible_oriya.Utils.Utils;
import com.dortera.theholybible_oriya.settings.SettingsFragment;
import com.dortera.theholybible_oriya.settings.SettingsFragmentArabic;

import java.util.Locale;

/**
 * The start: a toolbar in the saved theme colour and a drawer whose items open the Bible, the
 * favorites, today's verse and the settings. It opens on the Bible, on the last chapter read when
 * continue reading is on, or on today's verse when the verse notification opened it.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept as a field because onNavigationItemSelected and onBackPressed both close or check the
     * drawer after onCreate has returned.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Only a colour the user has saved is applied; without one, the theme's toolbar and status
        // bar colours stay, so getInt's default of 0 is never used.
        if (pref.contains("SelColor")) {
            int selColor = pref.getInt("SelColor", 0);
            toolbar.setBackgroundColor(selColor);
            // setStatusBarColor exists only from API 21, so older devices get just the tinted
            // toolbar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(selColor);
            }
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle shows the drawer icon in the toolbar; as a drawer listener it follows the
        // drawer's slide, and syncState sets the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        // Both reminders are on until the user turns them off in the settings.
        if (pref.getBoolean("DailyNotification", true)) {
            Utils.RegisterAlarmBroadcast(this);
        }
        if (pref.getBoolean("PrayerReminder", true)) {
            Utils.RegisterAlarmBroadcastForPrayer(this);
        }

        // On a recreation the fragment manager restores the shown fragment and the back stack
        // itself, so the first screen is chosen only on a fresh start.
        if (savedInstanceState == null) {
            // The verse notification passes its verse as TODAY_VERSE, and TodayVerseFragment
            // receives it as the argument "TodayVerse".
            if (getIntent().hasExtra("TODAY_VERSE")) {
                Bundle args = new Bundle();
                args.putString("TodayVerse", getIntent().getStringExtra("TODAY_VERSE"));
                Fragment todayVerse = new TodayVerseFragment();
                todayVerse.setArguments(args);
                showFragment(todayVerse);
            } else {
                showFragment(new TestamentListFragment());
                // The book list is committed first and the chapter then replaces it with
                // addToBackStack, so Back from a resumed chapter shows the books. For example,
                // LAST_BOOK 0 and LAST_CHAPTER 2 open newChapter(0, 2).
                SharedPreferences reading = getSharedPreferences(TestamentListFragment.READING_MODE, MODE_PRIVATE);
                if (reading.getBoolean(TestamentListFragment.CONTINUE_READING, false)
                        && reading.contains(TestamentListFragment.LAST_CHAPTER)) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, TestamentListFragment.newChapter(
                                    reading.getInt(TestamentListFragment.LAST_BOOK, 0),
                                    reading.getInt(TestamentListFragment.LAST_CHAPTER, 1)))
                            .addToBackStack(null)
                            .commit();
                }
            }
        }
    }

    /**
     * Replaces without a back stack entry, so Back from a drawer screen leaves the activity rather
     * than returning to the previous screen.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.nav_favorites) {
            fragment = new FavoritesFragment();
        } else if (item.getItemId() == R.id.nav_today_verse) {
            fragment = new TodayVerseFragment();
        } else if (item.getItemId() == R.id.nav_settings) {
            // An Arabic device language gets SettingsFragmentArabic; every other language gets
            // SettingsFragment.
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                fragment = new SettingsFragmentArabic();
            } else {
                fragment = new SettingsFragment();
            }
        } else {
            // Any other item, the Bible item included, opens the book list.
            fragment = new TestamentListFragment();
        }
        // An open chapter is left behind, so Back from the new screen does not bring it back.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The title is set before the commit runs, so a fragment that sets its own title, such as
        // the book list's "Bible", overrides this one.
        getSupportActionBar().setTitle(item.getTitle());
        showFragment(fragment);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it and leaves the screens untouched.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
