/*
 * Toggles a song's favourite state. It reads the host adapter's isFavourite flag, then either
 * deletes the favourites rows with the song's title or inserts a row built from the
 * SongListFragment lists at the title's index. A toast reports each case. The flag is read, not
 * recomputed here, so whatever set it last decides the branch.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class FavouriteToggleListener2 implements View.OnClickListener {
    private final ListItem track;
    private final Dialog dialog;
    private SongOptionsListener2 host;

    FavouriteToggleListener2(SongOptionsListener2 host, ListItem track, Dialog dialog) {
        this.host = host;
        this.track = track;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            int index = SongListFragment.songTitles.indexOf(this.track.getTitle());
            if (this.host.adapter.isFavourite) {
                // Deletes by title, so all songs sharing that title lose favourite status
                // together.
                SongListFragment.database.delete("favourites", "songname=?", new String[]{this.track.getTitle()});
                Toast.makeText(this.host.adapter.context, this.host.adapter.fragment.getResources().getString(R.string.album_retrieve_job_1), Toast.LENGTH_SHORT).show();
            } else {
                // Column values come from the six parallel lists at one index, so they must stay
                // aligned entry for entry.
                SongListFragment.database.execSQL("INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?);", new String[]{((String) SongListFragment.songTitles.get(index)).toString(), ((String) SongListFragment.songPaths.get(index)).toString(), ((String) SongListFragment.songAlbums.get(index)).toString(), ((String) SongListFragment.songArtists.get(index)).toString(), ((String) SongListFragment.songDurations.get(index)).toString(), ((String) SongListFragment.albumIds.get(index)).toString()});
                Toast.makeText(this.host.adapter.context, this.host.adapter.fragment.getResources().getString(R.string.notif_6), Toast.LENGTH_SHORT).show();
            }
            // Reached only when the database call and toast succeed; on an exception the menu
            // stays open.
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
