/*
 * Makes the song at the player page's current position the device's default ringtone. It fills
 * MediaStore audio columns from the page's parallel static song lists at currentPosition and flags
 * the file as a ringtone only. It deletes any existing media row for the same file path, inserts a
 * new row into external audio and passes the returned URI to RingtoneManager. A toast reports
 * either success or, for any exception, an error.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class RingtoneClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    RingtoneClickListener(PlayerDispPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        try {
            ContentValues values = new ContentValues();
            values.put("title", PlayerDispPage.songNames.get(PlayerDispPage.currentPosition).toString());
            values.put("_data", PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition).toString());
            values.put("album", PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition).toString());
            values.put("artist", PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition).toString());
            values.put("duration", PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition).toString());
            // The album_id column takes the value of the songIcons list at the same index.
            values.put("album_id", PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition).toString());
            // These four flags make the new row count only as a ringtone, not as music, alarm or
            // notification.
            values.put("is_ringtone", Boolean.valueOf(true));
            values.put("is_notification", Boolean.valueOf(false));
            values.put("is_alarm", Boolean.valueOf(false));
            values.put("is_music", Boolean.valueOf(false));
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition).toString());
            // Removing rows with the same _data first means the insert below creates the only row
            // for this file, now carrying the ringtone flags.
            this.page.getContentResolver().delete(uri, "_data=?", new String[]{PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition).toString()});
            // Any failure shows the error toast instead.
            RingtoneManager.setActualDefaultRingtoneUri(PlayerDispPage.appContext, RingtoneManager.TYPE_RINGTONE, PlayerDispPage.appContext.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
            Toast.makeText(this.page, this.page.getResources().getString(R.string.ringtone_set), 200).show();
        } catch (Exception e) {
            Toast.makeText(this.page, this.page.getResources().getString(R.string.ringtone_error), Toast.LENGTH_SHORT).show();
        }
    }
}
