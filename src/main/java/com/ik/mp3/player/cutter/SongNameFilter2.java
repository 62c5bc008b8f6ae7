package com.ik.mp3.player.cutter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Case-insensitive prefix filter on song names.
 */
final class SongNameFilter2 extends Filter 
{
	private SongListAdapter4 adapter;
	
	SongNameFilter2(SongListAdapter4 adapter)
	{
		this.adapter=adapter;
	}

	@Override
	protected final Filter.FilterResults performFiltering(CharSequence prefix) 
	{
		// Initiate our results object
		Filter.FilterResults results = new Filter.FilterResults();

		// If the prefix is null or empty, the full song list is used
		if (prefix == null || prefix.length() == 0) 
		{
			// An empty or null prefix restores allSongs, not the list currently shown.
			results.values=adapter.allSongs;
			results.count=adapter.allSongs.size();
		}
		else 
		{
			List <ListItem> filterSongs=new ArrayList<ListItem>();

			// Keep the songs whose name starts with the prefix, ignoring case
			for (ListItem song : (List<ListItem>) adapter.allSongs) 
			{
				// Candidates come from adapter.allSongs, the full list. For example, "ro"
				// matches "Rock Song" and "rose".
				if (song.getName().toUpperCase().startsWith(prefix.toString().toUpperCase())) 
				{
					filterSongs.add(song);
				}
			}

			// Finally set the filtered values and size/count
			results.values=filterSongs;
			results.count=filterSongs.size();
		}
		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, Filter.FilterResults results) 
	{
		// Let's check if we have no results
		if (results.count == 0) 
		{
			// With no matches, adapter.songs becomes the empty result and the view is
			// invalidated instead.
			adapter.songs=(List<ListItem>)results.values;
			adapter.notifyDataSetInvalidated();
		}
		else 
		{
			// There are some results to display, display them
			adapter.songs=(List<ListItem>)results.values;

			adapter.notifyDataSetChanged();
		}
	}
}
