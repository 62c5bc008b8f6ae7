/*
 * Starts playback of a row's first album from the options dialog. It collects every song whose
 * album name matches into AlbumListFragment's parallel selected lists. It then packs six of those
 * lists into a parcelable under "parce" and starts PlayerDispPage with it.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlayAlbumClickListener implements View.OnClickListener {
    private final ListItem album;
    private final Dialog dialog;
    private AlbumOptionsClickListener parent;

    PlayAlbumClickListener(AlbumOptionsClickListener parent, ListItem listItem, Dialog dialog) {
        this.parent = parent;
        this.album = listItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            PlayerMainActivity.resumePending = 0;
            Bundle bundle = new Bundle(this.getClass().getClassLoader());
            Intent intent = new Intent(this.parent.adapter.fragment.getActivity(), PlayerDispPage.class);
            AlbumListFragment.selectedNames.clear();
            AlbumListFragment.selectedAlbums.clear();
            AlbumListFragment.selectedDurations.clear();
            AlbumListFragment.selectedArtists.clear();
            AlbumListFragment.selectedIcons.clear();
            AlbumListFragment.selectedIndexes.clear();
            AlbumListFragment.selectedPaths.clear();
            for (int i = 0; i < SongListFragment.songTitles.size(); ++i) {
                // Matching is by exact album name against SongListFragment.songAlbums.
                // selectedIcons receives that album name, and selectedAlbums receives the value
                // from SongListFragment.albumIds.
                if (!this.album.getFirstName().equals(SongListFragment.songAlbums.get(i))) continue;
                AlbumListFragment.selectedNames.add((String)SongListFragment.songTitles.get(i));
                AlbumListFragment.selectedPaths.add((String)SongListFragment.songPaths.get(i));
                AlbumListFragment.selectedDurations.add((String)SongListFragment.songDurations.get(i));
                AlbumListFragment.selectedAlbums.add((String)SongListFragment.albumIds.get(i));
                AlbumListFragment.selectedArtists.add((String)SongListFragment.songArtists.get(i));
                AlbumListFragment.selectedIcons.add((String)SongListFragment.songAlbums.get(i));
                AlbumListFragment.selectedIndexes.add(String.valueOf(i));
            }
            // The argument order is names, paths, icons, artists, durations, albums, then 0. An
            // album with no matching songs passes empty lists.
            bundle.putParcelable("parce", new parcelable(AlbumListFragment.selectedNames, AlbumListFragment.selectedPaths, AlbumListFragment.selectedIcons, AlbumListFragment.selectedArtists, AlbumListFragment.selectedDurations, AlbumListFragment.selectedAlbums, 0));
            intent.putExtras(bundle);
            this.parent.adapter.fragment.startActivity(intent);
        }
        catch (Exception e) {
        }
        // This runs outside the try, so the dialog closes even when building or starting the
        // intent fails.
        this.dialog.dismiss();
    }
}
