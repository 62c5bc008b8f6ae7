/*
 * Opens the player screen for a tapped song. It packs the whole current list from the shared
 * playlistSongsDisp lists into a parcelable under the key "parce", with the tapped song's position
 * as the start index. It then hides the keyboard and starts PlayerDispPage.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenPlayerListener implements View.OnClickListener 
{
	private SongListAdapter4 adapter;
	private final ListItem song;
	
	OpenPlayerListener(SongListAdapter4 adapter, ListItem song)
	{
		this.adapter=adapter;
		this.song=song;
	}
	
	@Override
    public final void onClick(View view)
    {
    	try
		{
			// PlayerMainActivity.resumePending is reset to 0 before every launch from this list.
			PlayerMainActivity.resumePending=0;
			Bundle bundle = new Bundle(getClass().getClassLoader());
			Intent intent = new Intent(adapter.owner.getApplicationContext(),PlayerDispPage.class);
			// indexOf matches by name, so with duplicate names the first match is used, and a
			// missing name passes -1 to the player.
			int index=playlistSongsDisp.songNames.indexOf(song.getName());
			bundle.putParcelable("parce", new parcelable(playlistSongsDisp.songNames,playlistSongsDisp.songPaths,playlistSongsDisp.songAlbums,playlistSongsDisp.songArtists,playlistSongsDisp.songDurations,playlistSongsDisp.songIcons,index));
			intent.putExtras(bundle);
			// The keyboard is closed through the search box's window token before the new activity
			// starts.
			adapter.owner.inputManager.hideSoftInputFromWindow(adapter.owner.searchBox.getWindowToken(), 0);
			adapter.owner.startActivity(intent);
		}
		catch(Exception e)
		{
			// Any failure is only printed, so the tap then does nothing visible.
			e.printStackTrace();
		}
    }
}
