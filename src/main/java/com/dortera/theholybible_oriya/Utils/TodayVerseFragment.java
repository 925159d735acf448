/*
 * Shows one verse of the day in a fragment. The verse comes from the "TodayVerse" argument when
 * arguments exist; otherwise it is read from the database helper and stored in the "MyPref"
 * preferences. initialiseView looks up the views, then applies the font size and the day or night
 * colours from the reading-mode preferences. The options menu offers share and copy, and both use
 * the string held in strTodayVerse.
 */
package com.dortera.theholybible_oriya.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;

public class TodayVerseFragment extends Fragment {

    private View view;
    /**
     * Stays null when arguments exist but carry no "TodayVerse" entry; the text view then keeps
     * its layout text, and share and copy pass null.
     */
    private String strTodayVerse=null;
    private TextView txtvwVerse,txtvwTitle,txtvwMsg;
    private RelativeLayout rellayTodayVerse;
    private LinearLayout linlayAdContainer;
    private MenuItem menu_copy,menuShare;
    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout parameters from the container are not applied to the inflated
        // view.
        view = inflater.inflate(R.layout.fragment_verse, null);
        // Needed so the host calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        // initialiseView finds its views through the field set just above, so it must run after
        // the inflate.
        initialiseView();
        String todayVerse = "";

        if(getArguments()!=null) {
            strTodayVerse = getArguments().getString("TodayVerse");
        } else {
            DatabaseHelper dbHelper = DatabaseHelper.getHelper(getActivity().getApplicationContext());
            todayVerse = dbHelper.getTodayBibleVerse();
            SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // Concatenating with an empty string stores a null result from the helper as the text
            // "null".
            editor.putString("TodayVerse", "" +  todayVerse);
            // commit writes synchronously, so the read that follows sees the new value.
            editor.commit();
            // Without arguments the verse shown is the one just saved in "MyPref"; with them it is
            // the verse that was handed in.
            strTodayVerse = pref.getString("TodayVerse", todayVerse);
        }

        // Skipped when no verse was set, leaving the layout's own text in place.
        if(strTodayVerse!=null){
            txtvwVerse.setText(""+strTodayVerse);
        }



        return view;
    }

    void initialiseView() {
        rellayTodayVerse = (RelativeLayout) view.findViewById(R.id.rellayTodayVerse);
        txtvwTitle = (TextView) view.findViewById(R.id.verseTitle);
        txtvwVerse = (TextView) view.findViewById(R.id.verse);
        txtvwMsg = (TextView) view.findViewById(R.id.txtvwMsg);
        linlayAdContainer = (LinearLayout) view.findViewById(R.id.linlayAdContainer);

        sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);


        // The size is stored as a string and defaults to "18"; a stored value that is not an
        // integer throws NumberFormatException. setTextSize reads the number as scaled pixels, so
        // 18 means 18sp.
        int font_size = Integer.parseInt(sharedPreferences.getString(TestamentListFragment.FONT_SIZE, "18"));
        txtvwVerse.setTextSize(font_size);
        // An unset mode falls back to the day string, so a fresh install gets day colours; the
        // match ignores case.
        String mode = sharedPreferences.getString(TestamentListFragment.READING_MODE, getActivity().getString(R.string.reading_mode_day));
        if (mode.equalsIgnoreCase(getActivity().getString(R.string.reading_mode_day))) {
            rellayTodayVerse.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_color));
            txtvwTitle.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
            txtvwVerse.setTextColor(getActivity().getResources().getColor(R.color.blackColor));
            txtvwMsg.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
        } else {
            rellayTodayVerse.setBackgroundColor(getActivity().getResources().getColor(R.color.blackColor));
            txtvwTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.blackColor));
            txtvwVerse.setTextColor(getActivity().getResources().getColor(R.color.whiteColor));
            txtvwMsg.setTextColor(getActivity().getResources().getColor(R.color.light_grey));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_verse, menu);
        menuShare = menu.findItem(R.id.menu_share);
        menu_copy = menu.findItem(R.id.menu_copy);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_share) {
            // ACTION_SEND with the "text/plain" type, wrapped in a chooser, lets the user pick the
            // receiving app each time.
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, strTodayVerse);
            startActivity(Intent.createChooser(shareIntent, "Share with"));
        } else if (item.getItemId() == R.id.menu_copy) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", strTodayVerse);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
        // Returning true marks every selected item as handled, including ids that neither branch
        // matched.
        return true;
    }
}
