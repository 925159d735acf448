/*
 * Binds a list of Book entries to rows that show each book's name and chapter count. Rows are
 * colored by the saved reading mode and sized by the saved font size. Both settings come from the
 * preferences file the constructor opens: colors are read once when a holder is created, and the
 * font size on every bind. A tap on a row's inner layout passes the holder's position to the
 * OnItemClickListener.
 */
package com.dortera.theholybible_oriya.Testament;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Utils.DatabaseHelperBible;
import com.dortera.theholybible_oriya.data.Book;

import java.util.List;

public class TestamentRecycleViewAdapter extends RecyclerView.Adapter<TestamentRecycleViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<Book> bookLst;
    private OnItemClickListener listener;
    private DatabaseHelperBible databaseHelperBible;
    /**
     * Must be set before any holder is created, because the holder constructor reads the reading
     * mode from it; the adapter constructor opens it.
     */
    SharedPreferences sharedPreferences;


    /**
     * An inner class, so each holder reads the adapter's context, preferences and listener
     * directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener  {

        public TextView txtvwBookName ,txtvwChapterCount;
        public LinearLayout linlayTestamentItem_root;
        private FrameLayout framelayout_TestamentItem_root;
        public MyViewHolder(View view) {
            super(view);
            txtvwBookName = (TextView) view.findViewById(R.id.txtvwBookName);
            txtvwChapterCount = (TextView) view.findViewById(R.id.txtvwChapterCount);
            linlayTestamentItem_root= (LinearLayout) view.findViewById(R.id.linlayTestamentItem_root);
            linlayTestamentItem_root.setOnClickListener(this);
            framelayout_TestamentItem_root= (FrameLayout) view.findViewById(R.id.framelayout_TestamentItem_root);


            // A holder keeps the colors chosen here. onBindViewHolder does not reapply them, so a
            // mode change shows only in newly created holders.
            String mode=sharedPreferences.getString(TestamentListFragment.READING_MODE,mContext.getString(R.string.reading_mode_day));
            if(mode.equalsIgnoreCase(mContext.getString(R.string.reading_mode_day))){
                linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor(R.color.whiteColor));
                txtvwChapterCount.setTextColor(mContext.getResources().getColor(R.color.blackColor));
                txtvwBookName.setTextColor(mContext.getResources().getColor(R.color.blackColor));
                framelayout_TestamentItem_root.setBackgroundColor(mContext.getResources().getColor(R.color.bg_testament));

            }else {
                framelayout_TestamentItem_root.setBackgroundColor(mContext.getResources().getColor(R.color.blackColor));
                linlayTestamentItem_root.setBackgroundColor(mContext.getResources().getColor(R.color.blackColor));
                txtvwChapterCount.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                txtvwBookName.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
            }
        }


        @Override
        public void onClick(View view) {
            // Only the inner root layout has this listener, so this check passes for every click
            // that reaches it.
            if(view==linlayTestamentItem_root){
                listener.onItemClick(getPosition());
            }
        }


    }


    /**
     * Package-private, so only classes in this package can build the adapter.
     */
    TestamentRecycleViewAdapter(List<Book> books,Context mContext,OnItemClickListener listener,DatabaseHelperBible databaseHelperBible) {
        this.bookLst = books;
        this.mContext=mContext;
        this.listener=listener;
        sharedPreferences = mContext.getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        this.databaseHelperBible=databaseHelperBible;

    }

    @Override
    public int getItemCount() {
        return bookLst.size();
    }



    @Override
    public TestamentRecycleViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.testament_list_item, parent, false);

        return new TestamentRecycleViewAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TestamentRecycleViewAdapter.MyViewHolder holder, final int position) {
        Book book = bookLst.get(position);
        holder.txtvwBookName.setText(book.name);
        // Appending an empty string makes a String, so setText shows it as text. An int passed
        // directly would be taken as a string resource id.
        holder.txtvwChapterCount.setText(book.chapterCount+"");
        // The size is stored as a string and defaults to "18", which sets both texts to 18 sp. A
        // stored value that is not a whole number makes parseInt throw NumberFormatException.
        int font_size=Integer.parseInt(sharedPreferences.getString(TestamentListFragment.FONT_SIZE,"18"));
        holder.txtvwChapterCount.setTextSize(font_size);
        holder.txtvwBookName.setTextSize(font_size);

    }



    /**
     * Implemented by the fragment that builds this adapter; it receives the adapter position of
     * the tapped row.
     */
    public interface OnItemClickListener {
         void onItemClick(int position);
    }
}
