/*
 * Play action of the song menu. It clears any pending resume and packs all six SongListFragment
 * lists, with the tapped song's index, into a parcelable. It then starts PlayerDispPage with it.
 * The menu is dismissed even if starting the player fails, because the dismiss sits after the
 * catch.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlaySongListener implements View.OnClickListener {
    private SongOptionsListener host;
    private final ListItem track;
    private final Dialog dialog;

    PlaySongListener(SongOptionsListener host, ListItem track, Dialog dialog) {
        this.host = host;
        this.track = track;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Clears the flag that EditSongListener sets when it pauses playback.
            PlayerMainActivity.resumePending = 0;
            Bundle b = new Bundle(getClass().getClassLoader());
            Intent i = new Intent(this.host.host.fragment.getActivity(), PlayerDispPage.class);
            // Index by title, so the first song with that title is the one sent.
            int which = SongListFragment.songTitles.indexOf(this.track.getTitle());
            b.putParcelable("parce", new parcelable(SongListFragment.songTitles, SongListFragment.songPaths, SongListFragment.songAlbums, SongListFragment.songArtists, SongListFragment.songDurations, SongListFragment.albumIds, which));
            i.putExtras(b);
            this.host.host.fragment.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
