/*
 * Feeds the artist list: each row shows an artist name and its track count, and gets three
 * listeners bound to that row's position and item. A tap on the text area opens the artist's
 * songs, while a long press or a tap on the overflow area shows a Play menu. Those listeners reach
 * back through the adapter's fragment, context and pathList fields, which they share.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ArtistListAdapter
		extends
		ArrayAdapter
		implements
		Filterable {
	private Filter songFilter;
	/**
	 * songs backs the count, the items and the views; displayedSongs is set to the same list in
	 * the constructor.
	 */
	List<ListItem> songs, displayedSongs;
	Context context;
	ArtistsFragment fragment;
	/**
	 * Scratch list of built "/artist/file" paths; the Play listeners clear and refill it on each
	 * use.
	 */
	ArrayList pathList = new ArrayList();
	public ArtistListAdapter (ArtistsFragment fragment, List objects, Context context) {
		super(context, R.layout.song_list_item, objects);
		this.songs = objects;
		this.context = context;
		this.displayedSongs = objects;
		this.fragment = fragment;
	}
	@Override
	public final int getCount() {
		// The count comes from songs, so the adapter shows whatever list the constructor was
		// given.
		return songs.size();
	}
	@Override
	public final Filter getFilter() {
		// The filter is created on first request and reused after that.
		if (songFilter == null) {
			songFilter = new SongFilter(this, (byte) 0);
		}
		return songFilter;
	}
	@Override
	public final Object getItem(int position) {
		return this.songs.get(position);
	}
	@Override
	public final long getItemId(int position) {
		// The id is the item's hashCode, so two equal items share an id.
		return this.songs.get(position).hashCode();
	}
	@Override
	public final android.view.View getView(final int position, View itemView, ViewGroup parent) {
		SongViewHolder holder;
		try {
			final ListItem currentSong = this.songs.get(position);
			holder = new SongViewHolder(this, (byte) 0);
			// Only a fresh row is inflated and has its views looked up; a recycled row reuses the
			// holder kept in its tag.
			if (itemView == null) {
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				itemView = vi.inflate(R.layout.song_list_item_nj, null);
				TextView songTitle = (TextView) itemView.findViewById(R.id.songName);
				TextView songArtist = (TextView) itemView.findViewById(R.id.songArtist);
				final LinearLayout textContanier = (LinearLayout) itemView.findViewById(R.id.TextContainer);
				LinearLayout overflowHolder = (LinearLayout) itemView.findViewById(R.id.OverflowHolder);
				holder.titleView = songTitle;
				holder.artistView = songArtist;
				holder.thumbnailLayout = textContanier;
				holder.buttonLayout = overflowHolder;

				itemView.setTag(holder);
			} else {
				holder = (SongViewHolder) itemView.getTag();
			}
			// Listeners are set again on every call because a recycled row may now stand for
			// another position and item.
			try {
				holder.thumbnailLayout.setOnLongClickListener(new ArtistRowLongClickListener(this, position, currentSong));
				holder.buttonLayout.setOnClickListener(new ArtistRowClickListener(this, position, currentSong));
				holder.thumbnailLayout.setOnClickListener(new ArtistSongsOpenListener(this, currentSong));
				holder.titleView.setText(currentSong.getName());
				// The second line is the count, a space, then the tracks2 string; a count of 12
				// gives "12 " followed by that text.
				holder.artistView.setText(currentSong.getTrackCount() + " " + fragment.getResources().getString(R.string.tracks2));
			} catch (Exception | OutOfMemoryError | StackOverflowError e) {
			}
		} catch (Exception | OutOfMemoryError | StackOverflowError e) {
		}
		// Any throwable during binding is caught and the row is returned as far as it got; if
		// inflation failed, this is the passed-in view.
		return itemView;
	}
}
