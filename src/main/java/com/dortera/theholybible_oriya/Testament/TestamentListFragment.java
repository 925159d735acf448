/*
 * Shows either the chosen Bible's book list or one chapter's verses, depending on whether it has
 * arguments. A tap on a book asks for a chapter and stacks a new instance built by newChapter
 * above the list. In chapter mode the fragment saves the book's list position and the chapter
 * number to the READING_MODE preferences so MainActivity can reopen them, and it lets taps select
 * verses. The toolbar action then stores the selected verses as favorites through DatabaseHelper.
 * Both modes colour the background from the day or night reading mode.
 */
package com.dortera.theholybible_oriya.Testament;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.Utils.DatabaseHelper;
import com.dortera.theholybible_oriya.Utils.DatabaseHelperBible;
import com.dortera.theholybible_oriya.data.Book;
import com.dortera.theholybible_oriya.data.Verse;

import java.util.ArrayList;

/**
 * The Bible: the chosen Bible's books, and with a book and a chapter as arguments that chapter's
 * verses, whose selected rows the toolbar action adds to the favorites.
 */
public class TestamentListFragment extends Fragment {

    // READING_MODE names both the preferences file and the key of the day or night mode.
    public static final String READING_MODE = "READING_MODE";
    public static final String FONT_SIZE = "FONT_SIZE";
    /**
     * A boolean in the READING_MODE file that MainActivity reads at start to decide whether to
     * reopen LAST_BOOK and LAST_CHAPTER.
     */
    public static final String CONTINUE_READING = "CONTINUE_READING";
    // The last chapter opened, kept for continue reading; also the arguments of a chapter.
    public static final String LAST_BOOK = "LAST_BOOK";
    public static final String LAST_CHAPTER = "LAST_CHAPTER";
    /**
     * Item id of the toolbar action; the tests' addToFavorites triggers id 1 directly.
     */
    private static final int MENU_ADD_FAVORITE = 1;

    /**
     * books is loaded in both modes; book, chapter, verses and chapterAdapter are set only in
     * chapter mode, and onOptionsItemSelected relies on them.
     */
    private ArrayList<Book> books;
    private Book book;
    private int chapter;
    private ArrayList<Verse> verses;
    private ChapterRecycleViewAdapter chapterAdapter;

    /**
     * A chapter's screen: book is the book's place in the list, chapter counts from 1.
     */
    public static TestamentListFragment newChapter(int book, int chapter) {
        Bundle args = new Bundle();
        args.putInt(LAST_BOOK, book);
        args.putInt(LAST_CHAPTER, chapter);
        TestamentListFragment fragment = new TestamentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_list, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(READING_MODE, Context.MODE_PRIVATE);
        // A missing mode counts as day; any stored value other than the day string, compared
        // ignoring case, gives the black background.
        String mode = sharedPreferences.getString(READING_MODE, getString(R.string.reading_mode_day));
        if (mode.equalsIgnoreCase(getString(R.string.reading_mode_day))) {
            view.setBackgroundColor(getResources().getColor(R.color.whiteColor));
        } else {
            view.setBackgroundColor(getResources().getColor(R.color.blackColor));
        }

        DatabaseHelperBible bible = DatabaseHelperBible.getHelper(getActivity());
        books = bible.getAllBooks();
        // No arguments means book list mode; newChapter always sets both arguments.
        if (getArguments() == null) {
            setTitle("Bible");
            recyclerView.setAdapter(new TestamentRecycleViewAdapter(books, getActivity(), new TestamentRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    askChapter(position);
                }
            }, bible));
        } else {
            // bookIndex is a position in getAllBooks' list and must be below its size. For
            // example, newChapter(0, 2) takes the first book and its chapter 2.
            int bookIndex = getArguments().getInt(LAST_BOOK);
            book = books.get(bookIndex);
            chapter = getArguments().getInt(LAST_CHAPTER);
            // The query takes the book's table id, not its list position.
            verses = bible.getVerses(book.id, chapter);
            // Saves the list position rather than the id, because that is what MainActivity passes
            // back to newChapter; commit writes before it returns.
            sharedPreferences.edit().putInt(LAST_BOOK, bookIndex).putInt(LAST_CHAPTER, chapter).commit();
            setTitle(book.name + " " + chapter);
            // A tap only toggles that row's selection. The adapter gets the current favorites,
            // which refreshList replaces after an add.
            chapterAdapter = new ChapterRecycleViewAdapter(verses, getActivity(), new ChapterRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    chapterAdapter.toggleSelection(index);
                }
            }, DatabaseHelper.getHelper(getActivity().getApplicationContext()).getAllFavorites());
            recyclerView.setAdapter(chapterAdapter);
            // Only chapter mode adds the menu, so the favorites action never runs with a null
            // chapterAdapter.
            setHasOptionsMenu(true);
        }
        return view;
    }

    private void setTitle(String title) {
        // The action bar can be null, and then the title is simply not set.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Asks for a chapter of the book, 1 to its chapter count, and opens it above the book list.
     */
    private void askChapter(final int position) {
        Book book = books.get(position);
        // Builds the labels "1" to chapterCount; a count of 4 gives {"1","2","3","4"}, and a count
        // of 0 gives an empty list.
        String[] chapters = new String[book.chapterCount];
        for (int i = 0; i < chapters.length; i++) {
            chapters[i] = String.valueOf(i + 1);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(book.name)
                .setItems(chapters, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which counts from 0, so tapping "2" opens chapter 2. The chapter
                        // replaces this fragment in its own container and goes on the back stack,
                        // so Back returns to the books.
                        getFragmentManager().beginTransaction()
                                .replace(getId(), newChapter(position, which + 1))
                                .addToBackStack(null)
                                .commit();
                    }
                })
                .show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, MENU_ADD_FAVORITE, Menu.NONE, "Add to Favorites")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Adds each selected verse that is not a favorite yet, then shows the rows as favorites and
     * clears the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_ADD_FAVORITE) {
            return super.onOptionsItemSelected(item);
        }
        // With nothing selected, the action only explains what to do and still reports the item as
        // handled.
        int count = chapterAdapter.getSelectedItemCount();
        if (count == 0) {
            Toast.makeText(getActivity(), "Tap the verses to add first", Toast.LENGTH_SHORT).show();
            return true;
        }
        DatabaseHelper dbHelper = DatabaseHelper.getHelper(getActivity().getApplicationContext());
        int added = 0;
        SparseBooleanArray selectedVerses = chapterAdapter.getSelectedItems();
        // The keys are the adapter positions of the selected rows, and position plus 1 is the
        // verse number: selecting rows 0 and 2 of Jonah 2 saves verses 1 and 3.
        for (int i = 0; i < selectedVerses.size(); i++) {
            int position = selectedVerses.keyAt(i);
            // The && skips the insert when the verse is already saved; only inserts that return
            // true are counted.
            if (dbHelper.checkIfAddedToFavorite(book.name, chapter, position + 1) == 0
                    && dbHelper.insertIntoFavorite(book.name, chapter, position + 1, verses.get(position).text)) {
                added++;
            }
        }
        // Selections are cleared before the refresh so the rows are redrawn unselected, with the
        // new favorites.
        chapterAdapter.clearSelections();
        chapterAdapter.refreshList(dbHelper.getAllFavorites());
        // If every selected verse was already saved, this reads "0 verse(s) added to Favorites".
        Toast.makeText(getActivity(), added + " verse(s) added to Favorites", Toast.LENGTH_SHORT).show();
        return true;
    }
}
