/*
 * Opens the player screen for the chosen song. It packs SongListFragment's parallel song lists and
 * the song's index into a parcelable, starts PlayerDispPage with it and closes the options dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlaySongClickListener4 implements View.OnClickListener{
	
	private final Dialog dialog;
	private final ListItem item;
	private SongOptionsListener2 owner;
	
	PlaySongClickListener4(SongOptionsListener2 s, ListItem item, Dialog dialog)
	{
		this.owner=s;
		this.item=item;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View view) {
		try
		{
			// Clears the resume flag that the edit handler sets when it pauses playback.
			PlayerMainActivity.resumePending = 0;
			
			Bundle b=new Bundle(getClass().getClassLoader());
			Intent i=new Intent(owner.adapter.fragment.getActivity(),PlayerDispPage.class);
			
			int pos = SongListFragment.songTitles.indexOf(item.getTitle());
			
			parcelable p=new parcelable(
					SongListFragment.songTitles,
					SongListFragment.songPaths,
					SongListFragment.songAlbums,
					SongListFragment.songArtists,
					SongListFragment.songDurations,
					SongListFragment.albumIds,
					pos);
			
			b.putParcelable("parce", p);
			i.putExtras(b);
			owner.adapter.fragment.startActivity(i);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        
        // Outside the try, so the dialog closes even when starting the screen fails.
        dialog.dismiss();
	}

}
