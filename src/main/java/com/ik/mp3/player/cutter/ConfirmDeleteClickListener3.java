/*
 * Confirm button of the delete alert: it deletes the song's row from the table chosen by the
 * owner's playlistType. If at least one row went, it removes the song from playlistSongsDisp's six
 * parallel static lists, rebuilds songItems and tells the adapter to redraw. The database and the
 * lists are reached through parent, then SongLongClickListener3, then the adapter and its owner.
 * Any exception is swallowed, so a failure shows no message.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class ConfirmDeleteClickListener3 implements
    DialogInterface.OnClickListener {
  private DeleteSongClickListener3 parent;
  private final ListItem song;

  ConfirmDeleteClickListener3(DeleteSongClickListener3 deleteSongClickListener,
      ListItem p) {
    this.parent = deleteSongClickListener;
    this.song = p;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    try {
      String[] whereArgs = new String[1];
      whereArgs[0] = song.getName();

      // The index is found by name before the delete and is then used for all six lists, which
      // must stay aligned entry for entry.
      int position = playlistSongsDisp.songNames.indexOf(song.getName());
      int rowsDeleted = 0;
      // Types 0, 1 and 2 map to fixed tables keyed by name alone; any other value is a user
      // playlist, so the row must match both the song name and the owner's playlistName. For
      // example, type 5 with playlist "Road" deletes only that playlist's entry.
      switch (parent.parent.adapter.owner.playlistType) {
      case 0:
        rowsDeleted = parent.parent.adapter.owner.database.delete(
            "recentlyplayed", "songname=?", whereArgs);
        break;
      case 1:
        rowsDeleted = parent.parent.adapter.owner.database.delete(
            "mostplayed", "songname=?", whereArgs);
        break;
      case 2:
        rowsDeleted = parent.parent.adapter.owner.database.delete(
            "favourites", "songname=?", whereArgs);
        break;
      default:
        rowsDeleted = this.parent.parent.adapter.owner.database.delete(
            "userplaylistsongs",
            "songname=? AND playlistname=?",
            new String[] { song.getName(),
                this.parent.parent.adapter.owner.playlistName });
        break;
      }

      // The lists change only when the delete reported a row; with zero the song stays listed and
      // a "not deleted" toast is shown.
      if (rowsDeleted > 0) {
        // Quantity 1 picks the plural form and also fills the format argument.
        Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.owner.getResources().getQuantityString(R.plurals.deleted_songs, 1, 1), Toast.LENGTH_SHORT).show();
        playlistSongsDisp.songNames.remove(position);
        playlistSongsDisp.songPaths.remove(position);
        playlistSongsDisp.songAlbums.remove(position);
        playlistSongsDisp.songArtists.remove(position);
        playlistSongsDisp.songDurations.remove(position);
        playlistSongsDisp.songIcons.remove(position);
        // songItems is rebuilt from songNames instead of losing one element, so it ends in the
        // same order as the names.
        playlistSongsDisp.songItems.clear();
        for (int i = 0; i < playlistSongsDisp.songNames.size(); i++)
          playlistSongsDisp.songItems.add(new ListItem(
              playlistSongsDisp.songNames.get(i).toString()));
        parent.parent.adapter.notifyDataSetChanged();
      } else {
        Toast.makeText(parent.parent.adapter.context,
            parent.parent.adapter.owner.getResources().getString(R.string.not_deleted), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
    }
    return;
  }
}
