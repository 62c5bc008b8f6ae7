/*
 * Filters the list on the current ViewPager tab as the search text changes: tab 0 songs, tab 2
 * albums, tab 3 library and tab 4 cutter, while other tabs are left alone. When characters are
 * removed, the tab's adapter is first restored to its full items, and the filter then runs on the
 * whole current text. onTextChanged is the only callback that does anything.
 */
package com.ik.mp3.player.cutter;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher2 implements TextWatcher {
    private int page; // the tab being searched; a tab change clears the text on this one

    /**
     * The activity argument is not stored.
     */
    SearchTextWatcher2(PlayerMainActivity activity) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // page is refreshed only when the text grows or keeps its length: replacing one character
        // gives count 1 and before 1, which refreshes it, while a deletion keeps the tab recorded
        // by the last typing.
        if (count >= before)
            page = PlayerMainActivity.viewPager.getCurrentItem();
        // Characters were removed: reset the searched tab's list before filtering again
        if (count < before) {
            try {
                // Deleting "c" from "abc" gives before 1 and count 0, so the adapter is restored
                // here and then filtered on "ab" below.
                switch (page) {
                    case 0:
                        SongListFragment.adapter.restoreItems();
                        break;
                    case 2:
                        AlbumListFragment.albumAdapter.restoreItems();
                        break;
                    case 3:
                        MusicLibraryFragment.adapter.resetItems();
                        break;
                    case 4:
                        CutterListFragment.adapter.restoreItems();
                        break;
                }
            } catch (Exception ignored) {
            }
        }

        try {
            // The filter always receives the full text; while page keeps its default 0, tab 0's
            // adapter is used.
            switch (page) {
                case 0:
                    SongListFragment.adapter.getFilter().filter(s.toString());
                    break;
                case 2:
                    AlbumListFragment.albumAdapter.getFilter().filter(s.toString());
                    break;
                case 3:
                    MusicLibraryFragment.adapter.getFilter().filter(s.toString());
                    break;
                case 4:
                    CutterListFragment.adapter.getFilter().filter(s.toString());
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
