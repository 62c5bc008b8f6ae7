/*
 * Makes the song the default ringtone. It inserts a MediaStore audio row for the song's path,
 * flagged as a ringtone and not as a notification, alarm or music, and passes the returned uri to
 * RingtoneManager. Any exception in these steps shows the ringtone_error toast instead, and the
 * options dialog then stays open.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class SetRingtoneClickListener implements View.OnClickListener {

	private final ListItem song;

	private final Dialog dialog;
	private SongOptionsClickListener owner;
	SetRingtoneClickListener(SongOptionsClickListener owner, ListItem localSong, Dialog dialog) {
		this.owner = owner;
		song = localSong;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try
		{			
			int songIndex = albumArtistGenreDisplay.songNames.indexOf(song.getName());
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.TITLE, song.getName());
			// DATA is the file path; album, artist, duration and icon come from the parallel lists
			// at the same index, with the icon value going into ALBUM_ID.
			values.put(MediaStore.MediaColumns.DATA, albumArtistGenreDisplay.songPaths.get(songIndex).toString());
			values.put(MediaStore.Audio.AudioColumns.ALBUM, albumArtistGenreDisplay.songAlbums.get(songIndex).toString());
			values.put(MediaStore.Audio.AudioColumns.ARTIST, albumArtistGenreDisplay.songArtists.get(songIndex).toString());
			values.put(MediaStore.Audio.AudioColumns.DURATION, albumArtistGenreDisplay.songDurations.get(songIndex).toString());
			values.put(MediaStore.Audio.AudioColumns.ALBUM_ID, albumArtistGenreDisplay.songIcons.get(songIndex).toString());
			values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
			values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.AudioColumns.IS_ALARM, false);
			values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);

			// insert returns the content uri of the new row, which becomes the default ringtone.
			Uri uri = owner.adapter.context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			// Any exception here, a refused settings write included, leads to the error toast in
			// the catch.
			RingtoneManager.setActualDefaultRingtoneUri(owner.adapter.context, RingtoneManager.TYPE_RINGTONE, uri);

			Toast.makeText(owner.adapter.display, 
					owner.adapter.display.getResources().getString(R.string.set_ringtone), 
					200)
			.show();
			dialog.dismiss();
		}
		catch(Exception e){
			Toast.makeText(owner.adapter.display, owner.adapter.display.getResources().getString(R.string.ringtone_error), Toast.LENGTH_SHORT).show();
		}
	}
}
