package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Case-insensitive prefix filter on each ListItem's name for SongListAdapter3.
 */
final class PlaylistFilter extends Filter{
    private SongListAdapter3 adapter;
    
    private PlaylistFilter(SongListAdapter3 adapter) {
        this.adapter = adapter;
    }
    
    PlaylistFilter(SongListAdapter3 adapter, byte unused) {
        this(adapter);
    }
    
    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty query restores allItems in full.
        if (constraint == null || constraint.length() == 0) {
            results.values = this.adapter.allItems;
            results.count = this.adapter.allItems.size();
        } else {
            List<ListItem> filterList = new ArrayList<ListItem>();
            // Candidates come from allItems, not from items, the list currently shown.
            // Upper-casing uses the default locale.
            for (ListItem searchItem : (List<ListItem>) this.adapter.allItems) {
                if (searchItem.getName().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
                    filterList.add(searchItem);
                }
            }
            results.values = filterList;
            results.count = filterList.size();
        }
        return results;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // No matches: items becomes the empty result and the list is invalidated.
        if (results.count == 0) {
            this.adapter.items = (List) results.values;
            this.adapter.notifyDataSetInvalidated();
            return;
        }
        this.adapter.items = (List) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
