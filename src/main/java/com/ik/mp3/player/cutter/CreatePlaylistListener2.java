/*
 * Create button of the new-playlist form. It checks that the typed name is non-empty and not
 * already a playlist. It then inserts the name into userplaylist and inserts the current song into
 * userplaylistsongs under that name. On success it starts a PlaylistLoadTask and dismisses all
 * three dialogs it holds. On an empty or duplicate name it only shows a toast and leaves the form
 * open for another try.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

final class CreatePlaylistListener2 implements View.OnClickListener {
    private final EditText nameInput;
    private final Dialog dialog;
    /**
     * Holds the song menu dialog, as NewPlaylistDialogListener passes it in this slot.
     */
    private final Dialog playlistDialog;
    /**
     * Holds the playlist picker dialog, as NewPlaylistDialogListener passes it in this slot.
     */
    private final Dialog menuDialog;
    private NewPlaylistDialogListener host;
    /**
     * Index into the SongListFragment lists that supplies every song column of the inserted row.
     */
    private final int position;

    CreatePlaylistListener2(NewPlaylistDialogListener host, EditText nameInput, int position, Dialog dialog, Dialog playlistDialog, Dialog menuDialog) {
        this.host = host;
        this.nameInput = nameInput;
        this.position = position;
        this.dialog = dialog;
        this.playlistDialog = playlistDialog;
        this.menuDialog = menuDialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Only the empty string is rejected; a name made of spaces passes.
            if (this.nameInput.getText().toString().length() > 0) {
                ArrayList<String> playlistname = new ArrayList<>();
                Cursor userplaylist = SongListFragment.database.rawQuery("SELECT * FROM userplaylist;", null);
                if (userplaylist.moveToFirst()) {
                    do {
                        playlistname.add(userplaylist.getString(1));
                    } while (userplaylist.moveToNext());
                }
                userplaylist.close();
                // Exact, case-sensitive match against column 1 of every row: with Road stored,
                // road is accepted as new.
                if (playlistname.contains(this.nameInput.getText().toString())) {
                    Toast.makeText(this.host.host.host.host.fragment.getActivity(), new StringBuilder(String.valueOf(this.nameInput.getText().toString())).append(" ").append(this.host.host.host.host.fragment.getResources().getString(R.string.track_fvrt_end)).toString(), Toast.LENGTH_SHORT).show();
                } else {
                    // The name row is written first; the song row then joins it by the same name
                    // text.
                    SongListFragment.database.execSQL("INSERT INTO userplaylist(playlistname) VALUES (?);", new String[]{this.nameInput.getText().toString()});
                    SongListFragment.database.execSQL("INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);", new String[]{this.nameInput.getText().toString(), ((String) SongListFragment.songTitles.get(this.position)).toString(), ((String) SongListFragment.songPaths.get(this.position)).toString(), ((String) SongListFragment.songAlbums.get(this.position)).toString(), ((String) SongListFragment.songArtists.get(this.position)).toString(), ((String) SongListFragment.songDurations.get(this.position)).toString(), ((String) SongListFragment.albumIds.get(this.position)).toString()});
                    Toast.makeText(this.host.host.host.host.fragment.getActivity(), this.host.host.host.host.fragment.getResources().getString(R.string.track_excl_end), Toast.LENGTH_SHORT).show();
                    // Started after both inserts, so the task runs with the new playlist already
                    // in the tables.
                    new PlaylistLoadTask().execute();
                    this.dialog.dismiss();
                    this.playlistDialog.dismiss();
                    this.menuDialog.dismiss();
                }
            } else {
                Toast.makeText(this.host.host.host.host.fragment.getActivity(), this.host.host.host.host.fragment.getResources().getString(R.string.empty), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
