/*
 * Makes a listed song the phone's ringtone. It rebuilds the song's MediaStore row with ringtone
 * flags from the shared lists, sets the new row's Uri as the default ringtone, and closes the
 * options dialog. Any failure shows an error toast and leaves the dialog open.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class SetRingtoneListener2 implements View.OnClickListener {
	private final Dialog dialog;
	private final ListItem listItem;
	private SongOptionsListener optionsListener;

	SetRingtoneListener2(final SongOptionsListener songOptionsListener,
			final ListItem listItem, final Dialog dialog) {
		this.optionsListener = songOptionsListener;
		this.listItem = listItem;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		try {
			// The title's index picks the path, album, artist, duration and album id from the same
			// position in each parallel list.
			final int index = SongListFragment.songTitles.indexOf(this.listItem.getTitle());
			final ContentValues contentValues = new ContentValues();
			contentValues.put("title", this.listItem.getTitle());
			contentValues.put("_data", SongListFragment.songPaths.get(index)
					.toString());
			contentValues.put("album", SongListFragment.songAlbums.get(index)
					.toString());
			contentValues.put("artist", SongListFragment.songArtists.get(index)
					.toString());
			contentValues.put("duration",
					SongListFragment.songDurations.get(index).toString());
			contentValues.put("album_id", SongListFragment.albumIds.get(index)
					.toString());
			// The entry is flagged as a ringtone, and not as music, alarm or notification.
			contentValues.put("is_ringtone", true);
			contentValues.put("is_notification", false);
			contentValues.put("is_alarm", false);
			contentValues.put("is_music", false);
			final Uri contentUriForPath = MediaStore.Audio.Media
					.getContentUriForPath(SongListFragment.songPaths.get(index)
							.toString());
			// The existing row for this path is deleted before the insert, so the file ends with
			// one row carrying the new flags. The delete uses the path-specific content Uri, while
			// the insert uses the external one.
			this.optionsListener.host.fragment
					.getActivity()
					.getContentResolver()
					.delete(contentUriForPath,
							"_data=?",
							new String[] { SongListFragment.songPaths.get(index)
									.toString() });
			final Uri insert = this.optionsListener.host.context.getContentResolver().insert(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
			RingtoneManager.setActualDefaultRingtoneUri(this.optionsListener.host.context, RingtoneManager.TYPE_RINGTONE,
					insert);
			Toast.makeText(
					this.optionsListener.host.fragment.getActivity(),
					this.optionsListener.host.fragment.getResources().getString(
							R.string.set_ringtone_success), 200).show();
			this.dialog.dismiss();
		} catch (Exception ex) {
			// Reached when the title is missing from the lists, giving index -1, or when the
			// delete, insert or ringtone call throws.
			Toast.makeText(this.optionsListener.host.fragment.getActivity(),
					this.optionsListener.host.fragment.getResources().getString(R.string.ringtone_error), Toast.LENGTH_SHORT).show();
		}
	}
}
