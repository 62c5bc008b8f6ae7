package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Case-insensitive prefix filter on song titles for the list adapter.
 */
final class SongFilter2 extends Filter {
	private SongListAdapter5 adapter;

	SongFilter2(final SongListAdapter5 songListAdapter5) {
		this.adapter = songListAdapter5;
	}

	@Override
	protected final FilterResults performFiltering(final CharSequence c) {
		final FilterResults filterResults = new FilterResults();
		// A null or empty query restores the full list from allItems.
		if (c == null || c.length() == 0) {
			filterResults.values = this.adapter.allItems;
			filterResults.count = this.adapter.allItems.size();
		} else {
			final ArrayList list = new ArrayList();
			// Matches are taken from allItems, not from the currently shown items.
			for (final ListItem e : (List<ListItem>) this.adapter.allItems) {
				if (e.getTitle().toUpperCase()
						.startsWith(c.toString().toUpperCase())) {
					list.add(e);
				}
			}
			filterResults.values = list;
			filterResults.count = list.size();
		}
		return filterResults;
	}

	@Override
	protected final void publishResults(final CharSequence charSequence,
			final FilterResults filterResults) {
		// With no match, the shown items become the empty result and the view is invalidated.
		if (filterResults.count == 0) {
			this.adapter.items = (List) filterResults.values;
			this.adapter.notifyDataSetInvalidated();
		} else {
			this.adapter.items = (List) filterResults.values;
			this.adapter.notifyDataSetChanged();
		}
	}
}
