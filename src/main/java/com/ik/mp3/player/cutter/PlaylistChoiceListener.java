/*
 * Handles a tap on one playlist row of the picker. The row's view id selects a playlist name from
 * the shared list, and that playlist's songs are scanned for the current title. The song is
 * inserted only if it is absent. A toast reports either outcome, and both the picker and the song
 * menu are then dismissed.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class PlaylistChoiceListener implements View.OnClickListener {
    /**
     * The same list object AddToPlaylistListener built; its order matches the row ids.
     */
    private final ArrayList playlistNames;
    private final Dialog dialog;
    /**
     * Holds the song menu dialog, as AddToPlaylistListener passes it.
     */
    private final Dialog parentDialog;
    private AddToPlaylistListener host;
    private final int position;

    PlaylistChoiceListener(AddToPlaylistListener host, ArrayList playlistNames, int position, Dialog dialog, Dialog parentDialog) {
        this.host = host;
        this.playlistNames = playlistNames;
        this.position = position;
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            boolean songExist = false;
            // Set by AddToPlaylistListener with setId(i), so id 2 means the third name in
            // playlistNames.
            int which = v.getId();
            Cursor c = SongListFragment.database.rawQuery("SELECT * FROM userplaylistsongs WHERE playlistname=?", new String[]{((String) this.playlistNames.get(which)).toString()});
            if (c.moveToFirst()) {
                do {
                    // Compares the title text against column 2 only, so a different file with the
                    // same title counts as present.
                    if (((String) SongListFragment.songTitles.get(this.position)).toString().equals(c.getString(2))) {
                        songExist = true;
                    }
                } while (c.moveToNext());
            }
            c.close();
            if (!songExist) {
                // Written under the chosen name, so the row joins that playlist.
                SongListFragment.database.execSQL("INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);", new String[]{((String) this.playlistNames.get(which)).toString(), ((String) SongListFragment.songTitles.get(this.position)).toString(), ((String) SongListFragment.songPaths.get(this.position)).toString(), ((String) SongListFragment.songAlbums.get(this.position)).toString(), ((String) SongListFragment.songArtists.get(this.position)).toString(), ((String) SongListFragment.songDurations.get(this.position)).toString(), ((String) SongListFragment.albumIds.get(this.position)).toString()});
                Toast.makeText(this.host.host.host.fragment.getActivity(), this.host.host.host.fragment.getResources().getString(R.string.track_excl_end), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.host.host.host.fragment.getActivity(), this.host.host.host.fragment.getResources().getString(R.string.notif_3), Toast.LENGTH_SHORT).show();
            }
            // Reached in both branches, so a duplicate also closes both dialogs.
            this.dialog.dismiss();
            this.parentDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
