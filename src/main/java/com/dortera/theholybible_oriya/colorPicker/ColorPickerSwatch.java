/*
 * Draws one circle of a given colour and reports that colour to its listener when tapped. The
 * nested listener interface is what ColorPickerDialog implements to receive the taps.
 */
package com.dortera.theholybible_oriya.colorPicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * One round swatch of the colour picker; the selected colour has a black ring.
 */
public class ColorPickerSwatch extends View implements View.OnClickListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final int mColor;
    private final OnColorSelectedListener mOnColorSelectedListener;

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        mColor = color;
        mOnColorSelectedListener = listener;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        if (checked) {
            // The ring is 4 dp wide, which is 12 px at density 3.
            circle.setStroke((int) (4 * getResources().getDisplayMetrics().density), Color.BLACK);
        }
        setBackgroundDrawable(circle);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reports the fixed colour from construction, whichever swatch view was clicked.
        mOnColorSelectedListener.onColorSelected(mColor);
    }
}
