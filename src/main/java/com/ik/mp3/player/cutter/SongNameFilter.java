/*
 * Filters the song list by a case-insensitive prefix of each item's first name, always searching
 * the adapter's full allSongs list. publishResults swaps the adapter's songs list for the result
 * and notifies the adapter.
 */
package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class SongNameFilter extends Filter {
    private SongListAdapter adapter;

    private SongNameFilter(SongListAdapter songListAdapter) {
        this.adapter = songListAdapter;
    }

    /**
     * The byte argument only selects this package-visible constructor and is otherwise ignored.
     */
    SongNameFilter(SongListAdapter songListAdapter, byte b) {
        this(songListAdapter);
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // A null or empty query returns allSongs itself, which restores the unfiltered list.
        if (charSequence != null && charSequence.length() != 0) {
            ArrayList<ListItem> arrayList = new ArrayList<ListItem>();
            // Matches are taken from adapter.allSongs, not from adapter.songs, which publishResults
            // replaces with each result.
            for (ListItem listItem : (List<ListItem>)this.adapter.allSongs) {
                // Example: the query "ab" keeps "Abba" and "ABC" but not "Cab", since both sides
                // are uppercased and matched from the start.
                if (!listItem.getFirstName().toUpperCase().startsWith(charSequence.toString().toUpperCase())) continue;
                arrayList.add(listItem);
            }
            filterResults.values = arrayList;
            filterResults.count = arrayList.size();
            return filterResults;
        }
        filterResults.values = this.adapter.allSongs;
        filterResults.count = this.adapter.allSongs.size();
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // With zero matches, songs becomes the empty result and the view is invalidated.
        if (filterResults.count == 0) {
            this.adapter.songs = (List)filterResults.values;
            this.adapter.notifyDataSetInvalidated();
            return;
        }
        this.adapter.songs = (List)filterResults.values;
        this.adapter.notifyDataSetChanged();
    }

}
