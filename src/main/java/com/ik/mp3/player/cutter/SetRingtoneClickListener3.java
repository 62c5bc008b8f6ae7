/*
 * Ringtone option of the long-press menu: it builds a MediaStore audio row from the song's name
 * and the fields at its position in playlistSongsDisp's lists. It inserts the row into the
 * external audio table, sets the returned URI as the default ringtone, and then closes the menu.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

final class SetRingtoneClickListener3 implements View.OnClickListener {
  private SongLongClickListener3 parent;
  private final ListItem song;
  private final Dialog dialog;

  SetRingtoneClickListener3(SongLongClickListener3 songLongClickListener,
      ListItem p, Dialog dialog) {
    this.parent = songLongClickListener;
    this.song = p;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int position = playlistSongsDisp.songNames.indexOf(this.song.getName());
    ContentValues values = new ContentValues();
    values.put("title", this.song.getName());
    // "_data" carries the file path; album_id is filled from the icon list entry.
    values.put("_data", playlistSongsDisp.songPaths.get(position).toString());
    values.put("album", playlistSongsDisp.songAlbums.get(position).toString());
    values.put("artist", playlistSongsDisp.songArtists.get(position).toString());
    values.put("duration", playlistSongsDisp.songDurations.get(position).toString());
    values.put("album_id", playlistSongsDisp.songIcons.get(position).toString());
    // Only is_ringtone is true, so the new row is marked as a ringtone and not as music, alarm or
    // notification.
    values.put("is_ringtone", Boolean.valueOf(true));
    values.put("is_notification", Boolean.valueOf(false));
    values.put("is_alarm", Boolean.valueOf(false));
    values.put("is_music", Boolean.valueOf(false));
    // insert returns the new row's content URI, which is the value passed to
    // setActualDefaultRingtoneUri.
    Uri uri = this.parent.adapter.context
        .getContentResolver()
        .insert(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            values);
    RingtoneManager.setActualDefaultRingtoneUri(this.parent.adapter.context,
        RingtoneManager.TYPE_RINGTONE, uri);
    this.dialog.dismiss();
  }
}
