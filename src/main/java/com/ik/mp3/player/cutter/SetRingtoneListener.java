/*
 * Makes the tapped song the phone's default ringtone. It builds MediaStore audio columns from the
 * shared playlistSongsDisp lists at the song's index, inserts a new external audio row flagged as
 * ringtone only, sets the returned Uri as the default ringtone and closes the menu dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

final class SetRingtoneListener implements View.OnClickListener 
{
	private SongMenuClickListener2 owner;
	private final ListItem song;
	private final Dialog dialog;
	
	SetRingtoneListener(SongMenuClickListener2 owner, ListItem song, Dialog dialog)
	{
		this.owner=owner;
		this.song=song;
		this.dialog=dialog;
	}
	
	@Override
    public final void onClick(View view)
    {
    	// Index into the parallel lists by name. If the name is missing, -1 makes the get calls
    	// below throw; no catch here, so the exception propagates.
    	int temp=playlistSongsDisp.songNames.indexOf(song.getName());
		// Create the ContentValues object for the data-model
    	ContentValues values = new ContentValues();
    	values.put(MediaStore.MediaColumns.TITLE, song.getName());
    	values.put(MediaStore.MediaColumns.DATA, playlistSongsDisp.songPaths.get(temp).toString());
    	values.put(MediaStore.Audio.AudioColumns.ALBUM, playlistSongsDisp.songAlbums.get(temp).toString());
    	values.put(MediaStore.Audio.AudioColumns.ARTIST, playlistSongsDisp.songArtists.get(temp).toString());
    	values.put(MediaStore.Audio.AudioColumns.DURATION, playlistSongsDisp.songDurations.get(temp).toString());
    	// The icon list's entry is stored as ALBUM_ID.
    	values.put(MediaStore.Audio.AudioColumns.ALBUM_ID, playlistSongsDisp.songIcons.get(temp).toString());
    	// Only IS_RINGTONE is true, so the new entry is flagged for ringtone use and not as music,
    	// alarm or notification.
    	values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
    	values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
    	values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
    	values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

    	// Insert the song into the media store and make it the default ringtone
    	Uri newUri = owner.adapter.context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    	// This writes the system default ringtone setting, which Android allows only when the app
    	// may modify system settings.
    	RingtoneManager.setActualDefaultRingtoneUri(owner.adapter.context,RingtoneManager.TYPE_RINGTONE,newUri);
    	
    	dialog.dismiss();
    }
}
