/*
 * Handles the edit choice in a song's options dialog. It finds the song's row by title in
 * SongListFragment's parallel lists and pauses and stops any playback in MainPlayService, setting
 * each screen's play button to the inactive image. It then opens the song path in
 * mp3CutterActivity with an edit intent and closes the dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EditSongClickListener3 implements View.OnClickListener{
	
	private final Dialog dialog;
	private final ListItem item;
	private SongOptionsListener2 owner;
	
	EditSongClickListener3(SongOptionsListener2 adapet, ListItem item, Dialog dialog)
	{
		this.owner=adapet;
		this.item=item;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View view) {
		int pos;
		try
		{

			// indexOf matches the first equal title, so with duplicate titles the first such song
			// is edited; a title that is not found gives -1, get then throws, and the outer catch
			// leaves the dialog open.
			pos = SongListFragment.songTitles.indexOf(item.getTitle());
			
			if(SongListFragment.songPaths.get(pos).toString()!=null)
			{
				try
				{
					// pause playback before handing the song to the cutter
					if(MainPlayService.mediaPlayer!=null && MainPlayService.mediaPlayer.isPlaying())
					{
						// Records that playback was interrupted, and at which point in
						// milliseconds, before pausing.
						PlayerMainActivity.resumePending = 1;
						PlayerMainActivity.resumePosition=MainPlayService.mediaPlayer.getCurrentPosition();
						MainPlayService.mediaPlayer.pause();
						
						owner.adapter.context.stopService(new Intent(owner.adapter.context,MainPlayService.class));	
						
						PlayerDispPage.playbackMode = 1;
						PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
						PlayerDispPage.playButton.setBackgroundResource(R.drawable.button_play_inactive);
						
						// Each screen's button is set in its own try so a failure on one screen
						// does not skip the others.
						try
						{
							PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.button_play_inactive);
						}
						catch (Exception e) {
							
						}
						
						try
						{
							albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.button_play_inactive);
						}
						catch (Exception e) {
							
						}
						
						try
						{
							playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.button_play_inactive);
						}
						catch (Exception e) {
							
						}
					}
				}
				catch (Exception e) {
					
				}
				
				Intent intent =new Intent(Intent.ACTION_EDIT, Uri.parse(SongListFragment.songPaths.get(pos).toString()));
		        // The explicit class name sends the intent straight to mp3CutterActivity instead
		        // of letting the system choose an editor.
		        intent.setClassName("com.ik.mp3.player.cutter","com.ik.mp3.player.cutter.mp3CutterActivity");
		        owner.adapter.fragment.startActivity(intent);
				
			}
			
	        dialog.dismiss();
		
		}
		catch (Exception e) {
		
		}
        
	}

}
