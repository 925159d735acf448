/*
 * Builds a colour-picking dialog in code: a vertical stack of centred rows, each holding up to
 * mColumns round swatches. initialize supplies the colours, the current colour, the column count
 * and the size, and setOnColorSelectedListener supplies the receiver; both must run before the
 * dialog is shown. Each swatch reports its tap back to this dialog, which passes the colour on and
 * then dismisses itself.
 */
package com.dortera.theholybible_oriya.colorPicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches, columns to a row; a tap on one hands its colour to the listener
 * and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {

    public static final int SIZE_LARGE = 1;
    public static final int SIZE_SMALL = 2;

    private int mTitleResId;
    private int[] mColors;
    private int mSelectedColor;
    private int mColumns;
    private int mSize;
    private ColorPickerSwatch.OnColorSelectedListener mListener;

    /**
     * mColumns must be above zero, because onCreateDialog divides by it.
     */
    public void initialize(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        mTitleResId = titleResId;
        mColors = colors;
        mSelectedColor = selectedColor;
        mColumns = columns;
        mSize = size;
    }

    /**
     * Must be set before any tap; onColorSelected calls it without a null check.
     */
    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp and converted to pixels: at density 2 a swatch is 128 or 96 px across,
        // with a 16 px margin.
        int side = (int) ((mSize == SIZE_LARGE ? 64 : 48) * density);
        int margin = (int) (8 * density);
        LinearLayout palette = new LinearLayout(context);
        palette.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < mColors.length; i++) {
            // A new row starts every mColumns swatches, so 10 colours in 4 columns give rows of 4,
            // 4 and 2. Index 0 always starts a row, so row is never null below.
            if (i % mColumns == 0) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER);
                palette.addView(row);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMargins(margin, margin, margin, margin);
            // Only a swatch whose colour equals mSelectedColor is drawn with the ring.
            row.addView(new ColorPickerSwatch(context, mColors[i], mColors[i] == mSelectedColor, this), params);
        }
        return new AlertDialog.Builder(context).setTitle(mTitleResId).setView(palette).create();
    }

    @Override
    public void onColorSelected(int color) {
        // The listener runs before dismiss, so it sees the colour while the dialog is still
        // attached.
        mListener.onColorSelected(color);
        dismiss();
    }
}
