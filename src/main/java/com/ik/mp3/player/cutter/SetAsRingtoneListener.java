/*
 * Sets a song as the default phone ringtone. It builds MediaStore column values from the
 * SongListFragment lists at the title's index, flagged as ringtone only. It deletes any media row
 * for that file path, inserts the new row into external audio, and hands the returned URI to
 * RingtoneManager. Success shows a toast and closes the menu. Any exception shows the
 * ringtone_error toast and leaves the menu open.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

final class SetAsRingtoneListener implements View.OnClickListener {
    private final ListItem track;
    private final Dialog dialog;
    private SongOptionsListener2 host;

    SetAsRingtoneListener(SongOptionsListener2 host, ListItem track, Dialog dialog) {
        this.host = host;
        this.track = track;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // With no match indexOf gives -1, and the first get below throws, which lands in the
            // error toast.
            int index = SongListFragment.songTitles.indexOf(this.track.getTitle());
            ContentValues values = new ContentValues();
            values.put("title", this.track.getTitle());
            values.put("_data", ((String) SongListFragment.songPaths.get(index)).toString());
            values.put("album", ((String) SongListFragment.songAlbums.get(index)).toString());
            values.put("artist", ((String) SongListFragment.songArtists.get(index)).toString());
            values.put("duration", ((String) SongListFragment.songDurations.get(index)).toString());
            values.put("album_id", ((String) SongListFragment.albumIds.get(index)).toString());
            // Ringtone true with notification, alarm and music all false, so the new row is marked
            // only as a ringtone.
            values.put("is_ringtone", Boolean.valueOf(true));
            values.put("is_notification", Boolean.valueOf(false));
            values.put("is_alarm", Boolean.valueOf(false));
            values.put("is_music", Boolean.valueOf(false));
            // Remove any existing media entry for this file before inserting it as a ringtone
            this.host.adapter.fragment.getActivity().getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(((String) SongListFragment.songPaths.get(index)).toString()), "_data=?", new String[]{((String) SongListFragment.songPaths.get(index)).toString()});
            // Insert returns the URI of the new row, and that URI, not the file path, becomes the
            // default.
            Uri newUri = this.host.adapter.context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // Writes a system setting; if the platform refuses it, the exception goes to the error
            // toast and the inserted row stays.
            RingtoneManager.setActualDefaultRingtoneUri(this.host.adapter.context, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(this.host.adapter.fragment.getActivity(), this.host.adapter.fragment.getResources().getString(R.string.notif_ringtone), 200).show();
            this.dialog.dismiss();
        } catch (Exception e) {
            Toast.makeText(this.host.adapter.fragment.getActivity(), this.host.adapter.fragment.getResources().getString(R.string.ringtone_error), Toast.LENGTH_SHORT).show();
        }
    }
}
