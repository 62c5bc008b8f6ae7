/*
 * Plays a row's secondAlbum from the tap options dialog. It zeroes resumePending and rebuilds the
 * shared selection lists from the song tables. It then passes six of them in a parcelable to
 * PlayerDispPage and closes the options dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlayAlbumFromOptionsClick implements View.OnClickListener
{
    /**
     * Only used for its adapter's fragment.
     */
    private AlbumOptionsClick parent;

    private final Dialog dialog;
    private final ListItem album;

    PlayAlbumFromOptionsClick(final AlbumOptionsClick parent, final ListItem album,
            final Dialog dialog)
    {
        this.parent = parent;
        this.album = album;
        this.dialog = dialog;
    }

    // clicked, show list of songs for that album as a playlist
    @Override
    public final void onClick(final View v)
    {
        try
        {
            // Reset before the playlist is built, so a failure below still leaves it at 0.
            PlayerMainActivity.resumePending = 0;
            final Bundle bun = new Bundle(getClass().getClassLoader());
            // Targets PlayerDispPage from the fragment's activity.
            final Intent nwpl = new Intent(parent.adapter.fragment.getActivity(), PlayerDispPage.class);

            // The seven shared lists are emptied together because their entries line up by index.
            AlbumListFragment.selectedNames.clear();
            AlbumListFragment.selectedAlbums.clear();
            AlbumListFragment.selectedDurations.clear();
            AlbumListFragment.selectedArtists.clear();
            AlbumListFragment.selectedIcons.clear();
            AlbumListFragment.selectedIndexes.clear();
            AlbumListFragment.selectedPaths.clear();

            // Collects songs whose album equals secondAlbum. Matches at positions 1, 4 and 9 give
            // three entries per list, with selectedIndexes "1", "4" and "9".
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

            // Six lists are packed, in the order names, paths, icons, artists, durations, album
            // ids. selectedIndexes is filled but not passed.
            bun.putParcelable("parce", new parcelable(AlbumListFragment.selectedNames,
                                AlbumListFragment.selectedPaths, AlbumListFragment.selectedIcons,
                                AlbumListFragment.selectedArtists,
                                AlbumListFragment.selectedDurations, AlbumListFragment.selectedAlbums, 0));
            nwpl.putExtras(bun);
            // Launched through the fragment rather than the adapter context.
            parent.adapter.fragment.startActivity(nwpl);
        }
        catch ( final Exception e ) {}

        // Placed after the try so the options dialog closes on success and on failure alike.
        dialog.dismiss();
    }
}
