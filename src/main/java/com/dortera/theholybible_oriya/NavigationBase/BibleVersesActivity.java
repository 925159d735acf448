/*
 * Activity that only shows the bible_verse layout, with no logic of its own beyond creation.
 */
package com.dortera.theholybible_oriya.NavigationBase;

import android.app.Activity;
import android.os.Bundle;

import com.dortera.theholybible_oriya.R;

public class BibleVersesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_verse);
    }
}
