package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class GenreFilter extends Filter
{
	private SongListAdapter2 adapter;

	private GenreFilter(SongListAdapter2 adapter)
	{
		this.adapter = adapter;

	}

	GenreFilter(SongListAdapter2 adapter, byte unused)
	{
		this(adapter);
	}

	/**
	 * Does a case-insensitive prefix match on item names. It searches adapter.allItems, the full
	 * list, rather than the previous result in adapter.items.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected final FilterResults performFiltering(CharSequence charSequence)
	{
		final FilterResults filterResults = new FilterResults();

		// Null or empty text returns allItems, which restores the full list.
		if (charSequence != null && charSequence.length() != 0)
		{
			/* items matching the typed prefix */
			List<ListItem> goodList = new ArrayList<ListItem>();

			/* adding filter items into list */
			for (ListItem s : (List<ListItem>) adapter.allItems)
			{
				/* searching item by name and adding into list */
				if (s.getName().toUpperCase().startsWith(charSequence.toString().toUpperCase()))
				{
					goodList.add(s);
				}
			}

			filterResults.values = goodList;
			filterResults.count = goodList.size();

			return filterResults;

		}
		else
		{
			filterResults.values = adapter.allItems;
			filterResults.count = adapter.allItems.size();
			return filterResults;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void publishResults(CharSequence charSequence, FilterResults filterResults)
	{
		// With no match, adapter.items becomes the empty result and the view is invalidated.
		if (filterResults.count == 0)
		{
			adapter.items = (List<ListItem>) filterResults.values;
			adapter.notifyDataSetInvalidated();
		}
		else
		{
			adapter.items = (List<ListItem>) filterResults.values;
			adapter.notifyDataSetChanged();
		}
	}
}
