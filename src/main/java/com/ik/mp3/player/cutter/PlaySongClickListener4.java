package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the player page for the chosen item, with the whole current list and the item's index.
 */
final class PlaySongClickListener4 implements View.OnClickListener{
	
	private final Dialog dialog;
	private final ListItem item;
	private SongMenuHelper owner;
	
	PlaySongClickListener4(SongMenuHelper s, ListItem item, Dialog dialog)
	{
		this.owner=s;
		this.item=item;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View arg0) {
		try
		{
			PlayerMainActivity.tabLimit = 0;
			
			Bundle b=new Bundle(getClass().getClassLoader());
			Intent i=new Intent(owner.adapter.fragment.getActivity(),PlayerDispPage.class);
			
			// The index is found by title, so the first of any duplicate titles wins. An unknown
			// title gives -1.
			int pos = PlaylistState2.songTitles.indexOf(item.getTitle());
			
			parcelable p=new parcelable(
					PlaylistState2.songTitles,
					PlaylistState2.songPaths,
					PlaylistState2.songAlbums,
					PlaylistState2.songArtists,
					PlaylistState2.songDurations,
					PlaylistState2.albumIds,
					pos);
			
			b.putParcelable("parce", p);
			i.putExtras(b);
			owner.adapter.fragment.startActivity(i);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        
        // Dismissed even when starting the activity failed.
        dialog.dismiss();
	}

}
