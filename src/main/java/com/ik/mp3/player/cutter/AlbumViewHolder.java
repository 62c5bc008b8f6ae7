package com.ik.mp3.player.cutter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of an album list row
 * 
 */
final class AlbumViewHolder
{
	public TextView title;
	public TextView subtitle;
	public ImageView icon;
	public LinearLayout row;
	public LinearLayout extraArea;
	public ImageView badge;
	public LinearLayout playArea;
	public LinearLayout menuArea;

	/**
	 * The constructor arguments are unused. All fields start null until the row code assigns them.
	 */
	private AlbumViewHolder(AlbumAdapter fragment)
	{

	}

	AlbumViewHolder(AlbumAdapter fragment, byte unused)
	{
		this(fragment);
	}
}
