/*
 * Holds the view references of one album list row, split into a first and a second set of name,
 * art, layout and options views. The constructors ignore the adapter argument.
 */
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
	public TextView firstName;
	public TextView secondName;
	public ImageView firstArt;
	public LinearLayout firstLayout;
	public LinearLayout secondOptions;
	public ImageView secondArt;
	public LinearLayout secondLayout;
	public LinearLayout firstOptions;

	private AlbumViewHolder(AlbumAdapter adapter)
	{

	}

	AlbumViewHolder(AlbumAdapter adapter, byte unused)
	{
		this(adapter);
	}
}
