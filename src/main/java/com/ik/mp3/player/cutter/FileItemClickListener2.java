/*
 * Handles a tap on a trimmed-tone file name. It registers that file in the MediaStore as a
 * ringtone entry, then opens selectfolder with the new entry's Uri and metadata. The name is read
 * from the activity's fileNames list at the tapped position.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FileItemClickListener2 implements
		AdapterView.OnItemClickListener {
	private selectFromDevice activity;

	FileItemClickListener2(final selectFromDevice activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView adapterView,
			final View view, final int position, final long id) {
		try {
			// The name at the tapped list position is resolved under the trimmed-tones folder.
			final File file = new File(
					Environment.getExternalStorageDirectory()
							+ "/kingMp3Player/TrimmedTones", this.activity.fileNames
							.get(position).toString());
			final ContentValues contentValues = new ContentValues();
			contentValues.put("_data", file.getAbsolutePath());
			contentValues.put("title", (String) this.activity.fileNames.get(position));
			contentValues.put("artist", "king");
			contentValues.put("album", "King");
			// Duration, artist, album and album id are fixed values and are not read from the
			// file. The bundle below repeats them as strings.
			contentValues.put("duration", Integer.valueOf(240000));
			contentValues.put("album_id", "0");
			contentValues.put("is_ringtone", true);
			contentValues.put("is_notification", false);
			contentValues.put("is_alarm", false);
			contentValues.put("is_music", false);
			final Uri contentUriForPath = MediaStore.Audio.Media
					.getContentUriForPath(file.getAbsolutePath());
			// Any existing row for the same path is deleted first, so the insert does not add a
			// second entry for the file.
			this.activity.getContentResolver().delete(contentUriForPath,
					"_data=?", new String[] { file.getAbsolutePath() });
			// If insert returns null, insert.toString() throws. The exception is then printed and
			// selectfolder is not started.
			final Uri insert = this.activity.getContentResolver().insert(
					contentUriForPath, contentValues);
			final Bundle bundle = new Bundle();
			bundle.putString("Uri", insert.toString());
			bundle.putString("name", this.activity.fileNames.get(position).toString());
			bundle.putString("path", file.getAbsolutePath());
			bundle.putString("artist", "king");
			bundle.putString("album", "King");
			bundle.putString("duration", "240000");
			bundle.putString("albumid", "0");
			this.activity.startActivity(new Intent(this.activity,
					selectfolder.class).putExtras(bundle));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
