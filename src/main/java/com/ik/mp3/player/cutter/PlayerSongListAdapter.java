/*
 * Builds rows for the player screen's song list from the list of song names it wraps. Each call
 * inflates a new song_row, sets the title, hides the three-dots area and shows the music icon only
 * on the row whose name matches "songNameLast" while MainPlayService's player is playing. The page
 * argument is not kept.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class PlayerSongListAdapter extends ArrayAdapter
{
	private final Context context;
	private final ArrayList songs;
	
	public PlayerSongListAdapter(PlayerDispPage page,
			Context context,
			ArrayList songs)
	{
		super(context, R.layout.song_row, songs);
		this.context = context;
		this.songs = songs;
	}
	
	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so every call inflates a new row view.
		View rowView = inflater.inflate(
				R.layout.song_row, parent, false);
		TextView titleView = (TextView) rowView
				.findViewById(R.id.row_title);
		ImageView playingIndicator = (ImageView) rowView
				.findViewById(R.id.music_icon);
		System.out.println("Called: ");
		try
		{
			if ((MainPlayService.mediaPlayer != null) && (MainPlayService.mediaPlayer.isPlaying()))
			{
				// Matching is by name, so if two songs share the saved name both rows show the
				// icon; a null player or null prefs lands in the catch and leaves the icon as the
				// layout defines it.
				if (((String) this.songs.get(position)).toString()
						.equals(PlayerDispPage.prefs.getString(
						"songNameLast", "")))
				{
					System.out.println("Called Inner: ");
					playingIndicator.setVisibility(View.VISIBLE);
				}
			}
		}
		catch (final Exception ex)
		{
			
		}
		
		LinearLayout settings_layout = (LinearLayout) rowView
				.findViewById(R.id.three_dots_layout);
		
		settings_layout.setVisibility(View.GONE);
		
		titleView.setText(((String) this.songs.get(position)).toString());
		return rowView;
	}
}
