/*
 * Holds the two layouts and the title text of an ArtistAdapter row; the adapter argument is not
 * stored.
 */
package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class RowViewHolder {
	public LinearLayout contentLayout;
	public LinearLayout actionLayout;
	public TextView titleText;
	private RowViewHolder(ArtistAdapter adapter) {
	}
	RowViewHolder(ArtistAdapter adapter, byte unused) {
		this(adapter);
	}
}
