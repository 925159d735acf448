package com.dortera.theholybible_oriya.Utils;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The settings' check box, tinted by the app theme.
 */
public class MerialCheckBox extends AppCompatCheckBox {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public MerialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
