package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Prefix filter for the artist list, ignoring case.
 */
final class ArtistListFilter extends Filter {
 
	private ArtistAdapter adapter;
 
	private ArtistListFilter(ArtistAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * The byte parameter only selects this package-visible constructor. Its value is ignored.
	 */
	ArtistListFilter(ArtistAdapter adapter, byte unused) {
		this(adapter);
	}
 
	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();

	    // We implement here the filter logic
	    if (constraint == null || constraint.length() == 0) {
	        // No filter implemented we return all the list
	        results.values = adapter.allItems;
	        results.count = adapter.allItems.size();
	    }
	    else {
	        // We perform filtering operation
	        java.util.List<ListItem> filteredItems = new ArrayList<ListItem>();

	        // Searches allItems, the full list, rather than the list currently shown.
	        for (ListItem p : (List<ListItem>) adapter.allItems) {
	            // Uses default-locale upper-casing, so "ab" matches both "Abba" and "ABBA".
	            if (p.getName().toUpperCase().startsWith(constraint.toString().toUpperCase()))
	                filteredItems.add(p);
	        }

	        results.values = filteredItems;
	        results.count = filteredItems.size();

	    }
	    return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
	    // With no match, items becomes the empty result and the view is invalidated.
	    if (results.count == 0) {
	    	adapter.items = (List<ListItem>) results.values;
	        adapter.notifyDataSetInvalidated();
	    }
	    else {
	    	adapter.items = (List<ListItem>) results.values;
	        adapter.notifyDataSetChanged();
	    }
	}
}
