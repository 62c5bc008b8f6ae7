/*
 * Runs when the user confirms deleting a row's secondAlbum from the alternate long-press dialog.
 * It collects that album's songs into the shared selection lists and deletes the album through
 * MediaStore. On success it removes the album's name and id, clears its songs from three history
 * tables, rebuilds the paired rows and refreshes the adapter, which it reaches via
 * DeleteAlbumPromptFromLongClick and AlbumOptionsLongClickAlt.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

final class DeleteAlbumConfirmFromLongClick implements DialogInterface.OnClickListener
{
    /**
     * Serves only as the route to parent.parent.adapter for context, resources and refresh.
     */
    private DeleteAlbumPromptFromLongClick parent;
    private final ListItem album;

    DeleteAlbumConfirmFromLongClick(final DeleteAlbumPromptFromLongClick parent,final ListItem album)
    {
        this.parent = parent;
        this.album = album;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id)
    {
        try
        {
            // The lists are rebuilt before the delete because the history loops below read
            // selectedNames.
            AlbumListFragment.selectedNames.clear();
            AlbumListFragment.selectedAlbums.clear();
            AlbumListFragment.selectedDurations.clear();
            AlbumListFragment.selectedArtists.clear();
            AlbumListFragment.selectedIcons.clear();
            AlbumListFragment.selectedIndexes.clear();
            AlbumListFragment.selectedPaths.clear();

            // A song belongs to the album when its album name equals secondAlbum. Its table
            // position x goes into selectedIndexes as text.
            for ( int x = 0; x < SongListFragment.songTitles.size(); x++ )
            {
                if ( album.secondAlbum().equals(SongListFragment.songAlbums.get(x)) )
                {
                    AlbumListFragment.selectedNames.add(SongListFragment.songTitles.get(x));
                    AlbumListFragment.selectedPaths.add(SongListFragment.songPaths.get(x));
                    AlbumListFragment.selectedDurations.add(SongListFragment.songDurations.get(x));
                    AlbumListFragment.selectedAlbums.add(SongListFragment.albumIds.get(x));
                    AlbumListFragment.selectedArtists.add(SongListFragment.songArtists.get(x));
                    AlbumListFragment.selectedIcons.add(SongListFragment.songAlbums.get(x));
                    AlbumListFragment.selectedIndexes.add(String.valueOf(x));
                }
            }

            // The result is the count of album rows deleted. Only a positive count updates local
            // state.
            if (parent.parent.adapter.context.getContentResolver().delete(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                    "album=?", new String[] { album.secondAlbum() }) > 0)
            {
                Toast.makeText(parent.parent.adapter.context,
                        parent.parent.adapter.fragment.getResources().getString(R.string.delete_song_success), Toast.LENGTH_SHORT).show();
                // Removes the first entry equal to the album name from albumKeys.
                // keep the album id list aligned with the album name list
                AlbumListFragment.albumIds.remove(AlbumListFragment.albumKeys.indexOf(album.secondAlbum()));
                // This line must follow the id removal, since that removal finds its index by
                // looking up the name here.
                AlbumListFragment.albumKeys.remove(album.secondAlbum());
                // One cursor variable is reused by all three cleanup passes.
                Cursor cursor;
                // Every row with a selected title is removed from recentlyplayed once a first row
                // is found. The match is on name only, not album.
                for ( int x = 0; x < AlbumListFragment.selectedNames.size(); x++ )
                {
                    final String[] parms = { AlbumListFragment.selectedNames.get(x).toString() };
                    cursor = AlbumListFragment.database.rawQuery(
                            "SELECT * FROM recentlyplayed WHERE songname=?;", parms);
                    if ( cursor.moveToFirst() )
                    {
                        AlbumListFragment.database.delete("recentlyplayed", "songname=?", parms);
                    }
                    // Each cursor is closed before the next query opens another.
                    cursor.close();
                }
                // Identical pass over mostplayed.
                for ( int x = 0; x < AlbumListFragment.selectedNames.size(); x++ )
                {
                    final String[] parms = { AlbumListFragment.selectedNames.get(x).toString() };
                    cursor = AlbumListFragment.database.rawQuery(
                            "SELECT * FROM mostplayed WHERE songname=?;", parms);
                    if ( cursor.moveToFirst() )
                    {
                        AlbumListFragment.database.delete("mostplayed", "songname=?", parms);
                    }
                    cursor.close();
                }
                // Identical pass over favourites.
                for ( int x = 0; x < AlbumListFragment.selectedNames.size(); x++ )
                {
                    final String[] parms = { AlbumListFragment.selectedNames.get(x).toString() };
                    cursor = AlbumListFragment.database.rawQuery(
                            "SELECT * FROM favourites WHERE songname=?;", parms);
                    if ( cursor.moveToFirst() )
                    {
                        AlbumListFragment.database.delete("favourites", "songname=?", parms);
                    }
                    cursor.close();
                }

                // albumItems is rebuilt in pairs of keys, with a single-album item for an odd last
                // key. Four keys give x=0 and x=2, both paired, so two rows.
                AlbumListFragment.albumItems.clear();
                for (int x = 0; x < AlbumListFragment.albumKeys.size(); x += 2)
                {
                    if ( x <= AlbumListFragment.albumKeys.size() - 2 )
                    {
                        // The ids are read at the same positions as the keys, so both lists must
                        // stay aligned.
                        AlbumListFragment.albumItems.add(new ListItem((String) AlbumListFragment.albumKeys.get(x),
                                (String) AlbumListFragment.albumKeys.get(x+1), (String) AlbumListFragment.albumIds.get(x),
                                (String) AlbumListFragment.albumIds.get(x+1)));
                    }
                    else
                    {
                        AlbumListFragment.albumItems.add(new ListItem((String) AlbumListFragment.albumKeys.get(x),
                                (String) AlbumListFragment.albumIds.get(x)));
                    }
                    
                }
                // Refreshes the list view from the rebuilt albumItems.
                parent.parent.adapter.notifyDataSetChanged();
            } else {
                // Nothing was deleted, so only the failure toast is shown and the dialog then
                // closes.
                Toast.makeText(parent.parent.adapter.context,
                        parent.parent.adapter.fragment.getResources().getString(R.string.unable_to_delete_recording), Toast.LENGTH_SHORT).show();
            }
            // When anything above throws (a refused delete, a failed history query), the catch
            // shows the failure toast and closes the dialog instead.
            dialog.dismiss();
        }
        catch ( final Exception e ) {
            // Catches any exception above, shows the same failure toast and closes the dialog.
            Toast.makeText(parent.parent.adapter.context,
                    parent.parent.adapter.fragment.getResources().getString(R.string.unable_to_delete_recording), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
