/*
 * Handles the OK button of the new-playlist dialog. An empty name shows the str_noe toast.
 * Otherwise the name is compared against column 1 of every userplaylist row, and a new name is
 * inserted, the playlist list is reloaded through PlaylistLoadTask and the dialog is dismissed. An
 * existing name shows "<name> " followed by str_exists and leaves the dialog open.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

final class CreatePlaylistListener implements View.OnClickListener{
    private final EditText nameInput;
    private final Dialog dialog;
    private PlaylistOpenListener owner;
    
    CreatePlaylistListener(PlaylistOpenListener owner, EditText nameInput, Dialog dialog) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        if (this.nameInput.getText().toString().length() > 0) {
            ArrayList<String> userPlaylists = new ArrayList<String>();
            Cursor query = SongDatabaseFragment.database.rawQuery("SELECT * FROM userplaylist;", null);
            if (query.moveToFirst()) {
                do {
                    // Column 1 holds the playlist name, the same column PlaylistLoadTask reads.
                    userPlaylists.add(query.getString(1));
                } while (query.moveToNext());
            }
            query.close();
            // The comparison is exact and case-sensitive, so "Rock" and "rock" both get in.
            if (!(userPlaylists.contains(this.nameInput.getText().toString()))) {
                // The name is passed as a bound argument rather than spliced into the SQL text.
                SongDatabaseFragment.database.execSQL("INSERT INTO userplaylist(" + "playlistname" + ") VALUES (?);",
                        new String[]{
                        this.nameInput.getText().toString()});
                // PlaylistLoadTask rebuilds SongDatabaseFragment's list, so the new playlist
                // appears just before the final "new playlist" entry.
                new PlaylistLoadTask().execute();
                this.dialog.dismiss();
            } else {
                Toast.makeText(this.owner.owner.fragment.getActivity(), this.nameInput.getText().toString() + " " + this.owner.owner.fragment.getResources().getString(R.string.str_exists), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.owner.owner.fragment.getActivity(), this.owner.owner.fragment.getResources().getString(R.string.str_noe), Toast.LENGTH_SHORT).show();
        }
    }
}
