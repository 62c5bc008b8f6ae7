/*
 * Holds one row's title and artist text views plus its thumbnail and button layouts; the
 * constructor taking a byte only forwards to the private one.
 */
package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SongViewHolder {
	public TextView titleView;

	public TextView artistView;

	public LinearLayout thumbnailLayout;

	public LinearLayout buttonLayout;

	private SongViewHolder(ArtistListAdapter adapter) {
	}

	SongViewHolder(ArtistListAdapter adapter, byte b) {
		this(adapter);
	}

} /* Class SongViewHolder ends here */
