/*
 * Builds the song list of one album from the shared song tables and opens it in a detail screen
 * without starting playback. The seven AlbumListFragment selection lists are static and shared
 * with the play and delete handlers. Each click therefore clears them and refills them in parallel
 * before they are packed into the parcel.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Tap on the first album of a ListItem. It opens albumArtistGenreDisplay with that album's songs
 * rather than starting playback, and it leaves resumePending untouched.
 */
final class ArtistGenreClick implements View.OnClickListener
{
    private AlbumAdapter adapter;
    private final ListItem album;

    ArtistGenreClick(final AlbumAdapter adapter,final ListItem album)
    {
        this.adapter = adapter;
        this.album = album;
    }

    // click an album to show its songs
    @Override
    public final void onClick(final View v)
    {
        // Exceptions are swallowed. A failure leaves the selection lists partly filled and opens
        // no screen.
        try
        {
            // All seven lists are cleared together because later code relies on entry i of each
            // list describing the same song.
            AlbumListFragment.selectedNames.clear();
            AlbumListFragment.selectedAlbums.clear();
            AlbumListFragment.selectedDurations.clear();
            AlbumListFragment.selectedArtists.clear();
            AlbumListFragment.selectedIcons.clear();
            AlbumListFragment.selectedIndexes.clear();
            AlbumListFragment.selectedPaths.clear();

            // Walks the song tables by position and keeps a song when its album equals firstAlbum.
            // For example, matches at positions 3 and 7 add two entries to each list, with
            // selectedIndexes holding "3" and "7".
            for ( int x = 0; x < SongListFragment.songTitles.size(); x++ )
            {
                if ( album.firstAlbum().equals(SongListFragment.songAlbums.get(x)) )
                {
                    AlbumListFragment.selectedNames.add(SongListFragment.songTitles.get(x));
                    AlbumListFragment.selectedPaths.add(SongListFragment.songPaths.get(x));
                    AlbumListFragment.selectedDurations.add(SongListFragment.songDurations.get(x));
                    AlbumListFragment.selectedAlbums.add(SongListFragment.albumIds.get(x));
                    AlbumListFragment.selectedArtists.add(SongListFragment.songArtists.get(x));
                    // selectedIcons receives the album name from songAlbums, the same value the
                    // match was made on.
                    AlbumListFragment.selectedIcons.add(SongListFragment.songAlbums.get(x));
                    AlbumListFragment.selectedIndexes.add(String.valueOf(x));
                }
            }

            final Bundle bundle = new Bundle(getClass().getClassLoader());
            final Intent intent = new Intent(adapter.context, albumArtistGenreDisplay.class);
            // The parcel carries all seven lists plus the album tab title string from resources.
            bundle.putParcelable("parce", new parcelablenew(AlbumListFragment.selectedNames,
                    AlbumListFragment.selectedPaths, AlbumListFragment.selectedIcons,
                    AlbumListFragment.selectedArtists, AlbumListFragment.selectedDurations,
                    AlbumListFragment.selectedAlbums, AlbumListFragment.selectedIndexes,
                    adapter.fragment.getResources().getString(R.string.title_frag_album)));
            intent.putExtras(bundle);
            // Launched from the adapter's context, not from the fragment.
            adapter.context.startActivity(intent);
        }
        catch ( final Exception e ) {}
    }
}
