/*
 * Shares the chosen song file through the system chooser with an audio send intent, finding its
 * path by title in SongListFragment's lists.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareSongClickListener4 implements View.OnClickListener{
	
	private final Dialog dialog;
	private final ListItem item;
	private SongOptionsListener2 owner;
	
	ShareSongClickListener4(SongOptionsListener2 starLisAdap, ListItem item, Dialog dialog)
	{
		this.owner=starLisAdap;
		this.item=item;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View view) {
		int pos;
		try
		{
			pos = SongListFragment.songTitles.indexOf(item.getTitle());
			
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("audio/*");
			// The stream is a file URI built from the raw path; the dialog is dismissed only if
			// the chooser starts without an exception.
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + SongListFragment.songPaths.get(pos)));
			owner.adapter.fragment.startActivity(Intent.createChooser(share, "Share Sound File"));
        	
	        dialog.dismiss();
		}
		catch (Exception e) {
		}
        
	}

}
