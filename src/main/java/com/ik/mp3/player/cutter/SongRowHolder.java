/*
 * Plain holder of four public view references for one song row. The constructor stores nothing,
 * not even its adapter argument, so all four fields start null.
 */
package com.ik.mp3.player.cutter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SongRowHolder
{
	public LinearLayout container;
	public TextView title;
	public ImageView icon;
	public LinearLayout actions;
	
	SongRowHolder(SongListAdapter4 adapter)
	{
	}
}
