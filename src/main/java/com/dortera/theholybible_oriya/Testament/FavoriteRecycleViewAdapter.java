/*
 * Shows saved favorites, each as a "Book(chapter:verse)" heading with the verse text and its date,
 * plus an overlay on positions the caller has toggled. A tap on a row's inner layout passes the
 * position to the listener, which decides whether to call toggleSelection. Colours come from the
 * reading mode once, when each view holder is created, while the font size is read from
 * preferences on every bind.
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

import java.util.ArrayList;
import java.util.List;

public class FavoriteRecycleViewAdapter extends RecyclerView.Adapter<FavoriteRecycleViewAdapter.MyViewHolder> {
    /**
     * Held by reference; its size at each call sets the item count.
     */
    private List<Favorite> favoriteLst;
    private Context mContext;
    private FavoriteRecycleViewAdapter.OnItemClickListener listener;
    /**
     * Only positions toggled on are kept, so size() is the count of selected rows.
     */
    private SparseBooleanArray selectedItems;
    private SharedPreferences sharedPreferences;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
    /**
     * Unlike the verse adapter, no mode is cached here; only the preferences handle is kept, for
     * reading the font size.
     */
    FavoriteRecycleViewAdapter(ArrayList<Favorite> favorites, Context context, FavoriteRecycleViewAdapter.OnItemClickListener listener) {
        this.favoriteLst = favorites;
        this.mContext = context;
        this.listener=listener;
        selectedItems = new SparseBooleanArray();
        sharedPreferences=mContext.getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return favoriteLst.size();
    }

    @Override
    public FavoriteRecycleViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_item, parent , false);
        return new FavoriteRecycleViewAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoriteRecycleViewAdapter.MyViewHolder holder, int position) {
        Favorite favorite = favoriteLst.get(position);
        // A favorite with book John, chapter 3 and verse 16 shows as "John(3:16)", with no space
        // before the bracket.
        holder.txtvwBookName.setText( favorite.getBook()+"("+favorite.getChapter()+":"+favorite.getVerse()+")");
        // Joining with "" turns the value into a string, so a null value shows as the word null.
        holder.txtvwVerse.setText("" + favorite.getText());
        holder.txtvwDate.setText(""+favorite.getDate());
        // Both branches are needed because a recycled holder may still show an earlier row's
        // overlay.
        if(selectedItems.get(position,false))
            holder.linlay_selected_hover.setVisibility(View.VISIBLE);
        else
            holder.linlay_selected_hover.setVisibility(View.GONE);
        // Read on every bind, so a changed size shows as rows are rebound; text that is not a
        // number makes parseInt throw.
        int font_size= Integer.parseInt(sharedPreferences.getString(TestamentListFragment.FONT_SIZE, "18"));
        holder.txtvwBookName.setTextSize(font_size);
        holder.txtvwVerse.setTextSize(font_size);
        holder.txtvwDate.setTextSize(font_size);
    }
    /**
     * Deleting instead of storing false keeps getSelectedItemCount equal to the number of toggled
     * rows.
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
     * Rebinds every row so that no overlay stays visible.
     */
    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        public TextView txtvwBookName;
        public TextView txtvwVerse;
        public TextView txtvwDate;
        public LinearLayout linlayTestamentItem_root;
        public LinearLayout linlay_selected_hover;
        public FrameLayout frameTestamentItem_root;
        /**
         * onBindViewHolder never changes colours, so a holder keeps the mode it was created under
         * for as long as it is reused.
         */
        public MyViewHolder(View view) {
            super(view);
            txtvwBookName=(TextView) view.findViewById(R.id.txtvwBookName);
            txtvwVerse=(TextView) view.findViewById(R.id.txtvwVerse);
            txtvwDate=(TextView) view.findViewById(R.id.txtvwDate);
            linlayTestamentItem_root=(LinearLayout) view.findViewById(R.id.linlayTestamentItem_root);
            // Only this inner layout reports clicks to the listener.
            linlayTestamentItem_root.setOnClickListener(this);
            linlay_selected_hover=(LinearLayout) view.findViewById(R.id.linlay_selected_hover);
            frameTestamentItem_root=(FrameLayout) view.findViewById(R.id.FrameTestamentItem_root);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
            String mode = sharedPreferences.getString(TestamentListFragment.READING_MODE, mContext.getString(R.string.reading_mode_day));
            if (mode.equalsIgnoreCase(mContext.getString(R.string.reading_mode_day))) {
                txtvwVerse.setTextColor(mContext.getResources().getColor
                        (R.color.blackColor));
                txtvwBookName.setTextColor(mContext.getResources().getColor
                        (R.color.blackColor));
                txtvwDate.setTextColor(mContext.getResources().getColor
                        (R.color.blackColor));

                linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.whiteColor));
                frameTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.bg_testament));
            } else {
                linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.blackColor));
                frameTestamentItem_root.setBackgroundColor(mContext.getResources().getColor
                        (R.color.blackColor));
                txtvwVerse.setTextColor(mContext.getResources().getColor
                        (R.color.whiteColor));
                txtvwBookName.setTextColor(mContext.getResources().getColor
                        (R.color.whiteColor));
                txtvwDate.setTextColor(mContext.getResources().getColor
                        (R.color.whiteColor));
            }
        }

        @Override
        public void onClick(View v) {
            if (v == linlayTestamentItem_root) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                listener.onItemClick(getPosition());
            }
        }

    }

    /**
     * Counts only positions currently toggled on.
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }
}
