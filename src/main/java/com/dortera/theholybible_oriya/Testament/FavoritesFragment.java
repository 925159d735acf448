/*
 * Shows the saved favorite verses in a vertical list, loaded once from the database helper when
 * the view is built and colored by the stored reading mode. Touch events reach a gesture detector
 * through the RecyclerView's intercept hook, and a long press on a row opens an action mode whose
 * custom view holds share, delete and copy icons. The row's position is captured by the click
 * listeners attached at that moment. Share and delete end the action mode and clear the selection
 * themselves, and onDestroyActionMode does the same reset when the mode ends any other way. On
 * delete, the list handed to the adapter is edited in place and then followed by
 * notifyDataSetChanged.
 */
package com.dortera.theholybible_oriya.Testament;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortera.theholybible_oriya.HolyApplication;
import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Utils.DatabaseHelper;
import com.dortera.theholybible_oriya.data.Favorite;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment  implements
        ActionMode.Callback,RecyclerView.OnItemTouchListener  ,
        FavoriteRecycleViewAdapter.OnItemClickListener{

    private LinearLayout linlayAdContainer;
    private ImageView mActionImageViewShare;
    private ImageView mActionImageDelete;
    private ImageView mActionImageCopyText;

    /**
     * Filled in onCreateActionMode and stays null until the first action mode is created.
     */
    @Nullable
    private TextView mActionModeTitleTextView;

    /**
     * Captured in onCreate so the gesture detector and the database helper have a context before
     * the view exists.
     */
    private Activity mActivity;
    private DatabaseHelper dbHelper;
    private View view;
    private RecyclerView recyclerView;
    private FavoriteRecycleViewAdapter recycleViewAdapter;
    private GestureDetectorCompat gestureDetector;
    /**
     * Non-null only while an action mode is open; the long-press handler uses it to refuse a
     * second selection.
     */
    private ActionMode actionMode;
    private RelativeLayout linlay_favorite_list_bg;
    /**
     * Set only in initialiseView; delete removes entries from it by the index captured at long
     * press.
     */
    private ArrayList<Favorite> arrFavorite ;
    private Toolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        setHasOptionsMenu(true);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.favorite_list, null);
        initialiseView();
        return  view;
    }

    private void initialiseView() {

        // The cast assumes the host is an AppCompatActivity; the title is set only when that
        // activity has a support action bar.
        if(((AppCompatActivity) getActivity()).getSupportActionBar()!=null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Favorites");
        }
        linlay_favorite_list_bg = (RelativeLayout)view.findViewById(R.id.linlay_favorite_list_bg);
        // The READING_MODE constant serves both as the preferences file name and as the key. A
        // missing entry falls back to the day-mode string, which gives the white colors below.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        String mode=sharedPreferences.getString(TestamentListFragment.READING_MODE,getActivity().getString(R.string.reading_mode_day));

        // This detector gets no events from the view system directly; onInterceptTouchEvent
        // forwards them to it.
        gestureDetector = new GestureDetectorCompat(mActivity, new RecyclerViewOnGestureListener());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.addOnItemTouchListener(this);

        linlayAdContainer= (LinearLayout) view.findViewById(R.id.linlayAdContainer);

        dbHelper = DatabaseHelper.getHelper(mActivity.getApplicationContext());
        // Read once per view creation, so favorites added elsewhere appear only after the view is
        // built again.
        arrFavorite = dbHelper.getAllFavorites();
        recycleViewAdapter = new FavoriteRecycleViewAdapter(arrFavorite,getActivity(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recycleViewAdapter);
        // The toast only informs; the adapter has already been set with whatever the database
        // returned.
        if(arrFavorite==null|| arrFavorite.size()==0){
            Toast.makeText(getActivity(),"No verse added to Favorites",Toast.LENGTH_SHORT).show();
        }
        // Any stored value other than the day-mode string, compared ignoring case, selects the
        // black background.
        if(mode.equalsIgnoreCase(getActivity().getString(R.string.reading_mode_day))){
            linlay_favorite_list_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.whiteColor));
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.whiteColor));


        }else {
            linlay_favorite_list_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.blackColor));
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.blackColor));
        }

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // empty body, no need to implement this method
    }
    /**
     * Every event is passed to the detector, and false is returned so the RecyclerView still
     * scrolls and dispatches row clicks itself.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        return false;

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
        // empty body, no need to implement this method
    }
    /**
     * Row taps reported by the adapter do nothing here; only long presses act on a row.
     */
    @Override
    public void onItemClick(int position) {
    }
    private class RecyclerViewOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        public void onLongPress(MotionEvent e) {
            // With no rows there is nothing to select, so only the default handling runs.
            if (recycleViewAdapter.getItemCount()== 0) {
                super.onLongPress(e);
            }
            else {
                View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // While an action mode is already open, further long presses are ignored, so only
                // one row is selected at a time; a press below the last row selects nothing.
                if (actionMode == null && v != null) {
                    // Maps the touched child view to its adapter position, which becomes the index
                    // used by share, delete and copy.
                    int idx = recyclerView.getChildPosition(v);
                    // startActionMode runs onCreateActionMode, which fills the title and icon
                    // fields before the next two lines use them.
                    actionMode = getActivity().startActionMode(FavoritesFragment.this);
                    mActionModeTitleTextView.setText("Favorites");
                    myToggleSelection(idx);
                    super.onLongPress(e);
                }

            }
        }


    }
    /**
     * Each call replaces the three icon listeners, so they always act on the most recently
     * long-pressed row.
     */
    private void myToggleSelection(final int id) {
        recycleViewAdapter.toggleSelection(id);
        mActionImageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareAction(id);

            }
        });
            mActionImageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The database row is deleted by book, chapter and verse read from the list
                    // before the list entry is removed. Removing first would shift the index onto
                    // the next verse.
                    dbHelper.deleteFromFavorite(arrFavorite.get(id).getBook(),arrFavorite.get(id).getChapter(),arrFavorite.get(id).getVerse());

                    Toast.makeText(mActivity,"Deleted from Favorite list successfully",Toast.LENGTH_SHORT).show();
                    arrFavorite.remove(id);
                    recycleViewAdapter.notifyDataSetChanged();
                    // After the delete, the action mode is closed and the support action bar is
                    // shown again, which hides the icons until the next long press.
                    actionMode.finish();
                    actionMode = null;
                    recycleViewAdapter.clearSelections();
                    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                }

            });
           mActionImageCopyText.setOnClickListener(new View.OnClickListener() {
                  @Override
                        public void onClick(View view) {
                      ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                      // Copies only the verse text, without the book and chapter reference that
                      // sharing appends.
                      ClipData clip = ClipData.newPlainText("label", arrFavorite.get(id).getText());
                      clipboard.setPrimaryClip(clip);
                      Toast.makeText(getActivity(),"Copied to clipboard",Toast.LENGTH_SHORT).show();

                  }

            });


    }

    private void shareAction(int id) {//share
        String strText = arrFavorite.get(id).getText();
        // With text "In the beginning", book "Genesis", chapter 1 and verse 1, the shared string
        // is "In the beginning (Genesis 1:1)".
        String strSelected =strText+
                " ("+arrFavorite.get(id).getBook()+" "+arrFavorite.get(id).getChapter()+":"+arrFavorite.get(id).getVerse()+")";
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,strSelected);
        // The chooser lets the user pick the receiving app each time instead of using a default.
        startActivity(Intent.createChooser(sendIntent, "Share with"));

        // The action mode is closed right after the share intent starts, so the selection does not
        // linger when the user returns.
        actionMode.finish();
        actionMode = null;
        recycleViewAdapter.clearSelections();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

    }

    /**
     * Runs however the mode ends, including the back key and the done button. It resets the same
     * state that share and delete reset.
     */
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        recycleViewAdapter.clearSelections();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // The custom view supplies the title and icons; the menu is left empty.
        View customNav = LayoutInflater.from(getActivity()).inflate(R.layout.favorite_action_mode_view, null);
        actionMode.setCustomView(customNav);
        mActionModeTitleTextView = (TextView) customNav.findViewById(R.id.tv_am_title);
        mActionImageViewShare = (ImageView) customNav.findViewById(R.id.iv_share);
        mActionImageDelete = (ImageView) customNav.findViewById(R.id.iv_delete);
        mActionImageCopyText = (ImageView) customNav.findViewById(R.id.iv_copytext);
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // There are no menu items, so no click is handled here.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Hides the support action bar while the mode is shown. Share, delete and
        // onDestroyActionMode show it again.
        if(((AppCompatActivity)getActivity()).getSupportActionBar()!=null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }

        // False tells the framework the menu was not changed.
        return false;
    }
    /**
     * The screen name is sent as the event category, eventCat as the action and eventAction as the
     * numeric value.
     */
    public void sendAnalyticsEvent(String screenName, String eventCat, int eventAction) {
        // Get tracker.
        Tracker t = ((HolyApplication)getActivity().getApplication()).getDefaultTracker();

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder()
                .setCategory(screenName)
                .setAction(eventCat)
                .setValue(eventAction)
                .build());
    }
}
