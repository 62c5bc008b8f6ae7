/*
 * Deletes an album once the user confirms. It gathers the album's songs from SongListFragment's
 * parallel lists into AlbumListFragment's selected lists, then asks the media store to delete the
 * album row by name. On success it drops the album from albumKeys and albumIds, removes its song
 * titles from the recentlyplayed, mostplayed and favourites tables, rebuilds the two-album rows
 * and refreshes the adapter. On failure it only shows a toast.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

final class DeleteAlbumClickListener implements DialogInterface.OnClickListener {
    /**
     * parent.parent.adapter reaches the AlbumAdapter through the confirm listener and the options
     * listener that created it.
     */
    private DeleteConfirmClickListener parent;
    private final ListItem album;

    DeleteAlbumClickListener(DeleteConfirmClickListener parent, ListItem album) {
        this.parent = parent;
        this.album = album;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        try {
            AlbumListFragment.selectedNames.clear();
            AlbumListFragment.selectedAlbums.clear();
            AlbumListFragment.selectedDurations.clear();
            AlbumListFragment.selectedArtists.clear();
            AlbumListFragment.selectedIcons.clear();
            AlbumListFragment.selectedIndexes.clear();
            AlbumListFragment.selectedPaths.clear();
            // A song belongs to the album when its album name equals the row's first album name.
            // Index i is recorded so that every selected list stays aligned.
            for (int i = 0; i < SongListFragment.songTitles.size(); ++i) {
                if (!this.album.getFirstName().equals(SongListFragment.songAlbums.get(i))) continue;
                AlbumListFragment.selectedNames.add((String)SongListFragment.songTitles.get(i));
                AlbumListFragment.selectedPaths.add((String)SongListFragment.songPaths.get(i));
                AlbumListFragment.selectedDurations.add((String)SongListFragment.songDurations.get(i));
                AlbumListFragment.selectedAlbums.add((String)SongListFragment.albumIds.get(i));
                AlbumListFragment.selectedArtists.add((String)SongListFragment.songArtists.get(i));
                AlbumListFragment.selectedIcons.add((String)SongListFragment.songAlbums.get(i));
                AlbumListFragment.selectedIndexes.add(String.valueOf(i));
            }
            // The delete matches on album name, and only a positive row count is treated as
            // success.
            if (this.parent.parent.adapter.context.getContentResolver().delete(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "album=?", new String[]{this.album.getFirstName()}) > 0) {
                Toast.makeText(this.parent.parent.adapter.context, this.parent.parent.adapter.fragment.getResources().getString(R.string.album_deleted), Toast.LENGTH_SHORT).show();
                // keep the album id list aligned with the album name list
                int keyIndex = AlbumListFragment.albumKeys.indexOf(this.album.getFirstName());
                if (keyIndex >= 0) {
                    AlbumListFragment.albumKeys.remove(keyIndex);
                    if (keyIndex < AlbumListFragment.albumIds.size()) {
                        AlbumListFragment.albumIds.remove(keyIndex);
                    }
                }
                for (int i = 0; i < AlbumListFragment.selectedNames.size(); ++i) {
                    String[] arrstring = new String[]{((String)AlbumListFragment.selectedNames.get(i)).toString()};
                    // Each title is looked up first and deleted only when a row exists. The delete
                    // removes every row with that song name, not just one.
                    Cursor cursor = AlbumListFragment.database.rawQuery("SELECT * FROM recentlyplayed WHERE songname=?;", arrstring);
                    if (cursor.moveToFirst()) {
                        AlbumListFragment.database.delete("recentlyplayed", "songname=?", arrstring);
                    }
                    cursor.close();
                }
                for (int i = 0; i < AlbumListFragment.selectedNames.size(); ++i) {
                    String[] arrstring = new String[]{((String)AlbumListFragment.selectedNames.get(i)).toString()};
                    Cursor cursor = AlbumListFragment.database.rawQuery("SELECT * FROM mostplayed WHERE songname=?;", arrstring);
                    if (cursor.moveToFirst()) {
                        AlbumListFragment.database.delete("mostplayed", "songname=?", arrstring);
                    }
                    cursor.close();
                }
                for (int i = 0; i < AlbumListFragment.selectedNames.size(); ++i) {
                    String[] arrstring = new String[]{((String)AlbumListFragment.selectedNames.get(i)).toString()};
                    Cursor cursor = AlbumListFragment.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", arrstring);
                    if (cursor.moveToFirst()) {
                        AlbumListFragment.database.delete("favourites", "songname=?", arrstring);
                    }
                    cursor.close();
                }
                // Rebuilt with the same pairing as AlbumLoadTask, so 4 remaining albums give two
                // full rows.
                AlbumListFragment.albumItems.clear();
                for (int i = 0; i < AlbumListFragment.albumKeys.size(); i += 2) {
                    if (i <= AlbumListFragment.albumKeys.size() - 2) {
                        AlbumListFragment.albumItems.add(new ListItem((String)AlbumListFragment.albumKeys.get(i), (String)AlbumListFragment.albumKeys.get(i + 1), (String)AlbumListFragment.albumIds.get(i), (String)AlbumListFragment.albumIds.get(i + 1)));
                        continue;
                    }
                    AlbumListFragment.albumItems.add(new ListItem((String)AlbumListFragment.albumKeys.get(i), (String)AlbumListFragment.albumIds.get(i)));
                }
                // albumItems is the list the adapter reads, so this redraws the list without the
                // deleted album.
                this.parent.parent.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this.parent.parent.adapter.context, this.parent.parent.adapter.fragment.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
            }
            // The dialog is dismissed after either outcome, but not when an exception escapes the
            // steps above.
            dialogInterface.dismiss();
            return;
        }
        catch (Exception e) {
            return;
        }
    }
}
