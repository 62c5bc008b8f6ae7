package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class AlbumFilter extends Filter
{
	private AlbumAdapter adapter;

	private AlbumFilter(AlbumAdapter adapter)
	{
		this.adapter = adapter;

	}

	AlbumFilter(AlbumAdapter adapter, byte unused)
	{
		this(adapter);
	}

	/**
	 * Does a case-insensitive prefix match on the name, then on the album. It searches
	 * adapter.originalItems, the full list. Empty text restores originalItems.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected final FilterResults performFiltering(CharSequence charSequence)
	{
		final FilterResults filterResults = new FilterResults();

		if (charSequence != null && charSequence.length() != 0)
		{
			/* items matching the typed prefix */
			final List<ListItem> goodList = new ArrayList<ListItem>();

			/* filter list based on name or album */
			for (ListItem s : (List<ListItem>) adapter.originalItems)
			{

				if (s.getName().toUpperCase().startsWith(charSequence.toString().toUpperCase()))
				{
					goodList.add(s);
					continue;
				}
				// If getAlbum fails, for example on null, the item is matched on name only.
				try
				{
					if (s.getAlbum().toUpperCase().startsWith(charSequence.toString().toUpperCase()))
					{
						goodList.add(s);
					}
				}
				catch (Exception exception)
				{
				}
			}
			filterResults.values = goodList;
			filterResults.count = goodList.size();

			return filterResults;

		}
		else
		{
			filterResults.values = adapter.originalItems;
			filterResults.count = adapter.originalItems.size();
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
