/*
 * Makes the chosen song the phone ringtone. It builds MediaStore values from the shared song lists
 * and deletes the song's existing media row matched by file path. It then inserts a new row
 * flagged as ringtone only and gives the returned URI to RingtoneManager. Any exception along the
 * way shows the error toast instead of the success one.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class SetRingtoneClickListener2 implements View.OnClickListener {
	private SongLongClickListener owner;
	private final ListItem song;
	private final Dialog menuDialog;

	SetRingtoneClickListener2(SongLongClickListener owner, ListItem song, Dialog menuDialog) {
		this.owner = owner;
		this.song = song;
		this.menuDialog = menuDialog;
	}

	public final void onClick(View view) {
		try {
			int selected = albumArtistGenreDisplay.songNames.indexOf(this.song.getName()); 
			/*
			 * we find the index of the selected song
			 */

			ContentValues values = new ContentValues();
			values.put("title", song.getName());
			// _data holds the file path; it is the key for the delete below and identifies the
			// file in the new row.
			values.put("_data", albumArtistGenreDisplay.songPaths.get(selected).toString());
			values.put("album", albumArtistGenreDisplay.songAlbums.get(selected).toString());
			values.put("artist", albumArtistGenreDisplay.songArtists.get(selected).toString());
			values.put("duration", albumArtistGenreDisplay.songDurations.get(selected).toString());
			// album_id is filled from the songIcons list at the same index.
			values.put("album_id", albumArtistGenreDisplay.songIcons.get(selected).toString());
			values.put("is_ringtone", Boolean.valueOf(true));
			values.put("is_notification", Boolean.valueOf(false));
			values.put("is_alarm", Boolean.valueOf(false));
			// Of the four type flags, only is_ringtone is true.
			values.put("is_music", Boolean.valueOf(false));
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(albumArtistGenreDisplay.songPaths.get(selected)
					.toString());
			// Deleting and then reinserting replaces the row for this path with one that carries
			// the ringtone flags. The new row has its own URI, which is why the insert's return
			// value is used below.
			this.owner.owner.display.getContentResolver().delete(uri,
					"_data=?", new String[] { albumArtistGenreDisplay.songPaths.get(selected).toString() });
			Uri newUri = this.owner.owner.context.getContentResolver().insert(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values); // insert the file again as a ringtone entry
			// TYPE_RINGTONE: only the phone ringtone changes, not
			// notification or alarm.
			RingtoneManager.setActualDefaultRingtoneUri(this.owner.owner.context, RingtoneManager.TYPE_RINGTONE, newUri); // set the ringtone as
																								// the default ringtone
			Toast.makeText(this.owner.owner.display,
					this.owner.owner.display.getResources().getString(R.string.ringtone_set_done), 200).show(); // ok toast
																								// message
			this.menuDialog.dismiss(); // dismiss the menu dialog
		} catch (Exception e) {
			// Reached for any exception in the steps above; on this path the menu dialog is not
			// dismissed.
			Toast.makeText(this.owner.owner.display,
					this.owner.owner.display.getResources().getString(R.string.ringtone_error), Toast.LENGTH_SHORT).show();
		}
	}
}
