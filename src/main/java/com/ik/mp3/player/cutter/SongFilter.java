package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/* This class is responsible for filtering the song list according to the letters the user types
 */

final class SongFilter extends Filter {
	private ArtistListAdapter adapter;

	private SongFilter(ArtistListAdapter artistListAdapter) {
		super();
		this.adapter = artistListAdapter;
	}

	/**
	 * The byte argument only picks this constructor and is ignored.
	 */
	SongFilter(ArtistListAdapter artistListAdapter, byte b) {
		this(artistListAdapter);
	}

	protected final FilterResults performFiltering(CharSequence constraint) {
		FilterResults result = new FilterResults();
		// A null or empty constraint gives back displayedSongs rather than songs, because songs is
		// replaced by every published result.
		if ((constraint == null) || (constraint.length() == 0)) { // if no criteria for filtering, then return all the
																	// songs
			result.values = this.adapter.displayedSongs;
			result.count = this.adapter.displayedSongs.size();
		} else { // if criteria found, then return only those song names that match the filtering criteria
			List<ListItem> filteredItems = new ArrayList<ListItem>();

			// Filters the adapter's full list, displayedSongs, not the songs currently shown.
			for (ListItem c : adapter.displayedSongs) {

				// Case-insensitive prefix match, so "ro" matches "Roxanne" but not "Zero".
				if (c.getName().toUpperCase().startsWith(constraint.toString().toUpperCase()))
					filteredItems.add(c);

			}

			result.count = filteredItems.size();
			result.values = filteredItems;
		}
		return result;
	}

	// NOTIFY THE ADAPTER OF ANY CHANGES IN THE DATASET OF THE LISTVIEW

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults result) {
		// With zero matches, songs becomes the empty result and the list is invalidated.
		if (result.count == 0) {
			adapter.songs = (List<ListItem>) result.values;
			adapter.notifyDataSetInvalidated();

		} else {
			adapter.songs = (List<ListItem>) result.values;

			adapter.notifyDataSetChanged();

		}
	}

}
