/*
 * Favourite option of the long-press menu: it toggles the song in the favourites table, using the
 * adapter's isFavourite flag that was set when the menu opened. Removal matches by name; adding
 * copies the six fields at the song's position in playlistSongsDisp's parallel lists. A toast
 * reports the result and the menu closes.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class FavouriteClickListener2 implements View.OnClickListener {
  private SongLongClickListener3 parent;
  private final ListItem song;
  private final Dialog dialog;

  FavouriteClickListener2(SongLongClickListener3 songLongClickListener,
      ListItem p, Dialog dialog) {
    this.parent = songLongClickListener;
    this.song = p;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // The index is needed only by the insert branch.
    int position = playlistSongsDisp.songNames.indexOf(this.song.getName());
    // isFavourite holds the result of the query made when the menu opened, so it matches the label
    // the user saw.
    if (this.parent.adapter.isFavourite) {
      this.parent.adapter.owner.database.delete("favourites", "songname=?",
          new String[] { this.song.getName() });
      Toast.makeText(this.parent.adapter.context,
          this.parent.adapter.owner.getResources().getString(R.string.removed_from_favorites), Toast.LENGTH_SHORT)
          .show();
    } else {
      // The values are bound as arguments in the column order name, path, album, artist, duration,
      // icon, which is the same order as the six lists.
      this.parent.adapter.owner.database.execSQL(
          "INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?);",
          new String[] { playlistSongsDisp.songNames.get(position).toString(),
              playlistSongsDisp.songPaths.get(position).toString(),
              playlistSongsDisp.songAlbums.get(position).toString(),
              playlistSongsDisp.songArtists.get(position).toString(),
              playlistSongsDisp.songDurations.get(position).toString(),
              playlistSongsDisp.songIcons.get(position).toString() });
      Toast.makeText(this.parent.adapter.context,
          this.parent.adapter.owner.getResources().getString(R.string.added_to_favorites), Toast.LENGTH_SHORT).show();
    }
    // The dialog closes after either branch.
    this.dialog.dismiss();
  }
}
