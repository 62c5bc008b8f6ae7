package com.ik.mp3.player.cutter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter over ListItem rows. It keeps the full list in allItems and the shown (possibly filtered)
 * list in items. Count, items and views all come from items rather than ArrayAdapter's own list.
 */
public final class SongListAdapter5 extends ArrayAdapter implements Filterable {

	Context context;

	List allItems;

	/** The items... */
	List items;

	private Filter filter;

	boolean isFavourite = false;

	SongListFragment fragment;

	/**
	 * Puts the unfiltered list back in place.
	 */
	public void restoreItems() {
		// Both fields then refer to the list passed to the constructor.
		items = allItems;
	}

	/**
	 * Creates a new adapter over the given song items.
	 */
	public SongListAdapter5(SongListFragment fragment, List items, Context context) {

		super(context, R.layout.song_row, items);

		this.fragment = fragment;
		// Set arraylist
		this.items = items;
		this.context = context;

		allItems = items;
	}

	/**
	 * Returns the amount of items in the adapter...
	 * 
	 * @return int Amount of items in Adapter
	 */
	@Override
	public int getCount() {
		// Counts the current, possibly filtered, list.
		return items.size();
	}

	/**
	 * Returns a filter to be used to filter the data
	 * 
	 * @return Filter
	 */
	@Override
	public Filter getFilter() {
		if (filter == null) {
			// The filter is created once on first request and then reused.
			filter = new SongFilter2(this);
		}

		return filter;
	}

	/**
	 * Returns the item with the selected itemId...
	 * 
	 * @param itemId
	 * @return Object Object at selected position
	 */
	@Override
	public Object getItem(int itemId) {
		return items.get(itemId);
	}

	/**
	 * Returns the hash code of the item at the given position as its id.
	 * 
	 * @param position
	 * @return long ItemId
	 */
	@Override
	public long getItemId(int position) {
		// The id is the item's hashCode, not its position.
		return items.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			// Get the song at position from items
			final ListItem song = (ListItem) items.get(position);
			View v = convertView;
			ViewHolder2 viewHolder;

			// A view is inflated and its child views looked up only when there is no recycled row.
			// Recycled rows reuse the holder stored in their tag.
			if (convertView == null) {
				// Create a new view
				LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = li.inflate(R.layout.song_row, null);

				TextView tv = (TextView) v.findViewById(R.id.row_title);
				LinearLayout three_dots = (LinearLayout) v.findViewById(R.id.three_dots_layout);
				LinearLayout row_clickable = (LinearLayout) v.findViewById(R.id.row_clickable);
				ImageView imageView = (ImageView) v.findViewById(R.id.music_icon);

				viewHolder = new ViewHolder2(this);
				viewHolder.title = tv;
				viewHolder.rowLayout = row_clickable;
				viewHolder.extraLayout = three_dots;
				viewHolder.icon = imageView;

				v.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder2) v.getTag();
			}

			try {
				// Set the text in title
				viewHolder.title.setText(song.getTitle());

				ImageView musicIcon = viewHolder.icon;

				// The icon marks the playing song. Both branches are needed because a recycled row
				// may still show it.
				if (song.isNowPlaying()) {
					musicIcon.setVisibility(View.VISIBLE);
				} else {
					musicIcon.setVisibility(View.GONE);
				}

				// Listeners are replaced on every bind, so that a recycled row acts on its new
				// song and position.
				viewHolder.rowLayout.setOnLongClickListener(new SongOptionsListener2(this, song, position));

				viewHolder.extraLayout.setOnClickListener(new SongOptionsListener(this, song, position));

				viewHolder.rowLayout.setOnClickListener(new PlaySongListener2(this, song));

			} catch (Exception e) {
			}

			return v;

		} catch (Exception ew) {
			// On failure the recycled view is returned as is, which is null when none was given.
			return convertView;
		}

	}
}
