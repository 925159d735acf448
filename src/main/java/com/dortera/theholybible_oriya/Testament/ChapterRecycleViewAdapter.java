/*
 * Shows a list of verses as numbered rows, giving a highlighted background to rows whose text
 * matches a saved favorite and showing an overlay on rows the caller has toggled. A tap on a row's
 * inner layout passes the row position to the listener, and the caller decides whether to call
 * toggleSelection. The reading mode is read from shared preferences once, in the constructor, and
 * sets the colours of rows that match no favorite. The font size is read again on every bind.
 * refreshList swaps in a new favorites list and rebinds every row, so highlights follow the latest
 * favorites.
 */
package com.dortera.theholybible_oriya.Testament;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.data.Favorite;
import com.dortera.theholybible_oriya.data.Verse;

import java.util.ArrayList;
import java.util.List;

public class ChapterRecycleViewAdapter  extends RecyclerView.Adapter<ChapterRecycleViewAdapter.MyViewHolder> {
    /**
     * Held by reference, so its size at each call sets the item count.
     */
    private List<Verse> verseLst;
    private Context mContext;
    private ChapterRecycleViewAdapter.OnItemClickListener listener;
    /**
     * Holds positions toggled on; off positions are deleted rather than stored as false, so size()
     * equals the number of selected rows.
     */
    private SparseBooleanArray selectedItems;
    private SharedPreferences sharedPreferences;
    /**
     * Cached at construction and used by onBindViewHolder, while each view holder reads the
     * preference again when it is created.
     */
    String mode;
    private ArrayList<Favorite> arrFavorites;
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
    /**
     * The preferences file and the key are both TestamentListFragment.READING_MODE, and a missing
     * value defaults to the day-mode string.
     */
    ChapterRecycleViewAdapter(List<Verse> verse, Context context, ChapterRecycleViewAdapter.OnItemClickListener listener, ArrayList<Favorite>arrFav) {
        this.verseLst = verse;
        this.mContext = context;
        this.arrFavorites=arrFav;
        this.listener=listener;
        selectedItems = new SparseBooleanArray();
        sharedPreferences=mContext.getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        mode=sharedPreferences.getString(TestamentListFragment.READING_MODE,mContext.getString(R.string.reading_mode_day));

    }

    @Override
    public int getItemCount() {
        return verseLst.size();
    }

    @Override
    public ChapterRecycleViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.testament_list_item, parent , false);
        return new ChapterRecycleViewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterRecycleViewAdapter.MyViewHolder holder, int position) {
        Verse verse = verseLst.get(position);
        // The number comes from list order, not from the Verse: position 0 with text "In the
        // beginning" shows "1 In the beginning".
        holder.txtvwBookName.setText((position+1)+" "+verse.text);
        // The count view is hidden for verse rows but still gets a size and colour below.
        holder.txtvwChapterCount.setVisibility(View.GONE);
        // Both branches are needed because holders are recycled and may still show the overlay
        // from an earlier row.
        if(selectedItems.get(position,false))
            holder.linlay_selected_hover.setVisibility(View.VISIBLE);
        else
            holder.linlay_selected_hover.setVisibility(View.GONE);
        // The size is stored as a string, and a missing value becomes 18. Text that is not a
        // number makes parseInt throw NumberFormatException.
        int font_size= Integer.parseInt(sharedPreferences.getString(TestamentListFragment.FONT_SIZE, "18"));
        holder.txtvwChapterCount.setTextSize(font_size);
        holder.txtvwBookName.setTextSize(font_size);
        // Verses saved as favorites get a highlighted background
        boolean sel=false;
        // A row counts as a favorite when its text equals a favorite's text, ignoring case; book,
        // chapter and verse are not compared. The loop scans the whole list even after a match.
        for(int i=0; i<arrFavorites.size();i++){
            if(arrFavorites.get(i).getText().equalsIgnoreCase(verse.text)) {
                sel = true;
                holder.linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color3));
            }
        }
        // Only rows with no matching favorite get mode colours, so a matched row keeps whatever
        // text colours its view already has.
        if(!sel) {
            // Any stored mode other than the day string takes the dark branch.
            if (mode.equalsIgnoreCase(mContext.getString(R.string.reading_mode_day))) {
                holder.linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.whiteColor));
                holder.txtvwChapterCount.setTextColor(mContext.getResources().getColor
                        (R.color.blackColor));
                holder.txtvwBookName.setTextColor(mContext.getResources().getColor
                        (R.color.blackColor));
                holder.framelayout_TestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.bg_testament));
            } else {
                holder.framelayout_TestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.blackColor));
                holder.linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.blackColor));
                holder.txtvwChapterCount.setTextColor(mContext.getResources().getColor
                        (R.color.whiteColor));
                holder.txtvwBookName.setTextColor(mContext.getResources().getColor
                        (R.color.whiteColor));
            }
        }
    }
    /**
     * notifyItemChanged rebinds only this row, so only its overlay is redrawn.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        }
        else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }
    /**
     * Every row is rebound so that all overlays are hidden.
     */
    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        public TextView txtvwBookName;
        public TextView txtvwChapterCount;
        public LinearLayout linlayTestamentItem_root;
        public LinearLayout linlay_selected_hover;
        private FrameLayout framelayout_TestamentItem_root;
        public MyViewHolder(View view) {
            super(view);
            txtvwBookName=(TextView) view.findViewById(R.id.txtvwBookName);
            txtvwChapterCount=(TextView) view.findViewById(R.id.txtvwChapterCount);
            linlayTestamentItem_root=(LinearLayout) view.findViewById(R.id.linlayTestamentItem_root);
            // Only this inner layout reports clicks, so taps on other parts of the row reach no
            // listener.
            linlayTestamentItem_root.setOnClickListener(this);
            linlay_selected_hover=(LinearLayout) view.findViewById(R.id.linlay_selected_hover);
            framelayout_TestamentItem_root=(FrameLayout) view.findViewById(R.id.framelayout_TestamentItem_root);
            // Sets the starting colours from a fresh read of the mode; onBindViewHolder then
            // overwrites them on rows that match no favorite.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
            String mode = sharedPreferences.getString(TestamentListFragment.READING_MODE, mContext.getString(R.string.reading_mode_day));
            if (mode.equalsIgnoreCase(mContext.getString(R.string.reading_mode_day))) {
                linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.whiteColor));
                txtvwChapterCount.setTextColor(mContext.getResources().getColor
                        (R.color.blackColor));
                txtvwBookName.setTextColor(mContext.getResources().getColor
                        (R.color.blackColor));
                framelayout_TestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.bg_testament));
            } else {
                framelayout_TestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.blackColor));
                linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.blackColor));
                txtvwChapterCount.setTextColor(mContext.getResources().getColor
                        (R.color.whiteColor));
                txtvwBookName.setTextColor(mContext.getResources().getColor
                        (R.color.whiteColor));
            }
        }
        @Override
        public void onClick(View v) {
            if (v == linlayTestamentItem_root) {
                // The listener must be non-null, since it is called without a check.
                listener.onItemClick(getPosition());
            }
        }
    }
    /**
     * Replaces the reference instead of copying, then rebinds all rows so favorite highlights are
     * worked out again.
     */
    public void refreshList(ArrayList<Favorite>arrFav){
        this.arrFavorites=arrFav;
        notifyDataSetChanged();
    }
    public int getSelectedItemCount() {
        return selectedItems.size();
    }
    /**
     * Returns the live array, so changes made by the caller affect this adapter's selection state.
     */
    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }
}
