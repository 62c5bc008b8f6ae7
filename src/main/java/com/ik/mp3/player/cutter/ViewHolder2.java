/*
 * Plain holder for one song row's icon, title and two layout views. The adapter passed to the
 * constructor is not stored.
 */
package com.ik.mp3.player.cutter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder2 {
	public ImageView icon;
	public TextView title;
	public LinearLayout rowLayout;
	public LinearLayout extraLayout;

	ViewHolder2(final SongListAdapter5 songListAdapter5) {
	}
}
