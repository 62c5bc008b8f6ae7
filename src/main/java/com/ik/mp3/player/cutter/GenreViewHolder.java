/*
 * Holds the title text and the row and action layouts of one genre list row; the adapter argument
 * is ignored.
 */
package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class GenreViewHolder
{
	public TextView title;
	public LinearLayout row;
	public LinearLayout action;

	private GenreViewHolder(SongListAdapter2 adapter)
	{

	}

	GenreViewHolder(SongListAdapter2 adapter, byte unused)
	{
		this(adapter);
	}
}
