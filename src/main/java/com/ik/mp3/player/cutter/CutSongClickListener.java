/*
 * Opens the song in the cutter activity with an ACTION_EDIT intent whose data is the song's file
 * path. If playback is running, it first pauses the player, records the position, stops
 * MainPlayService and switches the play buttons on the player, main, album and playlist screens to
 * the play image.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CutSongClickListener implements View.OnClickListener {

	private final ListItem song;

	private final Dialog dialog;

	private SongOptionsClickListener owner;

	CutSongClickListener(
			SongOptionsClickListener owner,
			ListItem localSong, 
			Dialog dialog
			) {
		this.owner = owner;
		song = localSong;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			int songIndex = albumArtistGenreDisplay.songNames.indexOf(song.getName());
			String playerSong = albumArtistGenreDisplay.songPaths.get(songIndex).toString();
			if (playerSong!=null)
			{
				// pause any running playback before opening the cutter
				try
				{
					if (MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying())
					{
						PlayerMainActivity.resumePending = 1;
						// The playback position is saved before pausing, and resumePending is set to 1.
						PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer.getCurrentPosition();
						MainPlayService.mediaPlayer.pause();
						owner.adapter.context.stopService(
								new Intent(
										owner.adapter.context,
										MainPlayService.class)
								);
						PlayerDispPage.playbackMode = 1;
						// Removing progressUpdater stops the player page's periodic progress
						// updates while paused.
						PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
						PlayerDispPage.playButton.setBackgroundResource(R.drawable.playbt);
						// Each button is set in its own try, so a failure on one screen's button
						// does not skip the rest.
						try
						{
							PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.playbt);
						}
						catch (Exception e){

						}
						try
						{
							albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.playbt);
						}
						catch (Exception e){

						}

						try
						{
							playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.playbt);
						}
						catch (Exception e){

						}
					}
				}
				catch(Exception e){

				}
				Intent intent = new Intent(android.content.Intent.ACTION_EDIT,
						Uri.parse(playerSong.toString())
						);
				// The explicit class name sends the intent to the cutter activity in this package
				// instead of letting the system pick a handler.
				intent.setClassName("com.ik.mp3.player.cutter",
						"com.ik.mp3.player.cutter.mp3CutterActivity");
				owner.adapter.display.startActivity(intent);
			}
			// The options dialog closes even when the path was null and nothing was started.
			dialog.dismiss();
		}
		catch (Exception e) {

		}

	}

}
