/*
 * Runs when the user confirms deleting a song. It removes the song's file row from the external
 * audio MediaStore, and on success drops the song from the six parallel static lists in
 * SongListFragment and from the recentlyplayed, mostplayed and favourites tables, then rebuilds
 * songItems and refreshes the adapter. Context and resources are reached through
 * owner.owner.adapter, that is, the DeleteSongListener and then its SongOptionsListener2. Any
 * exception is swallowed, and that also skips dismissing the dialog.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    private final ListItem item;
    private DeleteSongListener owner;
    
    ConfirmDeleteListener(DeleteSongListener owner, ListItem item) {
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // The index is that of the first title equal to the item's title, so with duplicate
            // titles the first match wins. A missing title gives -1, and get(-1) then throws into
            // the empty catch.
            int pos = SongListFragment.songTitles.indexOf(item.getTitle());
            // Deletes by file path bound to the _data column; the result is the number of rows
            // removed, or 0 when no row matched.
            int deleteOutcome = this.owner.owner.adapter.context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    "_data=?",
                    new String[]{SongListFragment.songPaths.get(pos).toString()});
            if (deleteOutcome > 0) {
                Toast.makeText(this.owner.owner.adapter.context, this.owner.owner.adapter.fragment.getResources().getQuantityString(R.plurals
                        .plural_songs_deleted,
                        1, new Object[]{Integer.valueOf(1)}), Toast.LENGTH_SHORT).show();
                // All six lists are trimmed at the same index so they stay aligned entry for
                // entry.
                SongListFragment.songTitles.remove(pos);
                SongListFragment.songPaths.remove(pos);
                SongListFragment.songAlbums.remove(pos);
                SongListFragment.songArtists.remove(pos);
                SongListFragment.albumIds.remove(pos);
                SongListFragment.songDurations.remove(pos);
                // Drop the song from the recently played, most played and favourites tables
                String[] deleteArray = new String[]{item.getTitle()};
                // Each table is queried first and deleted from only when a row with that song name
                // exists; each cursor is closed before the next query.
                Cursor recentSongsCursor = SongListFragment.database.rawQuery("SELECT * FROM recentlyplayed WHERE songname=?;", deleteArray);
                if (recentSongsCursor.moveToFirst()) {
                    SongListFragment.database.delete("recentlyplayed", "songname=?", deleteArray);
                }
                recentSongsCursor.close();
                Cursor mostSongsCursor = SongListFragment.database.rawQuery("SELECT * FROM mostplayed WHERE songname=?;", deleteArray);
                if (mostSongsCursor.moveToFirst()) {
                    SongListFragment.database.delete("mostplayed", "songname=?", deleteArray);
                }
                mostSongsCursor.close();
                Cursor favouritesCursor = SongListFragment.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", deleteArray);
                if (favouritesCursor.moveToFirst()) {
                    SongListFragment.database.delete("favourites", "songname=?", deleteArray);
                }
                favouritesCursor.close();
                // songItems is rebuilt from the remaining titles so the adapter shows the
                // shortened list.
                SongListFragment.songItems.clear();
                for (int s = 0; s < SongListFragment.songTitles.size(); s++) {
                    SongListFragment.songItems.add(new ListItem(SongListFragment.songTitles.get(s).toString()));
                }
                this.owner.owner.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.owner.owner.adapter.context, this.owner.owner.adapter.fragment.getResources().getString(R.string.str_delerror),
                        Toast.LENGTH_SHORT).show();
            }
            // Reached only when no exception was thrown, for both the success and the failure
            // toast.
            dialog.dismiss();
        } catch (Exception ex) {
        }
    }
}
