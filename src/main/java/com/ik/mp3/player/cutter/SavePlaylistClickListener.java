/*
 * Creates a user playlist from the name typed into PlaylistDialogShower's dialog and adds the song
 * at position to it. It reads every existing name from the userplaylist table through
 * albumArtistGenreDisplay.database and rejects a name already present. Otherwise it inserts the
 * playlist and the song row, starts PlaylistLoadTask, shows a toast and dismisses all three
 * dialogs. An empty name only shows a prompt toast, and every exception is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

final class SavePlaylistClickListener implements View.OnClickListener {

    private final Dialog inputDialog;
    private final Dialog listDialog;
    private final Dialog menuDialog;
    /**
     * Used only to reach the Activity for toasts through parentHolder.parent.adapter.display.
     */
    private PlaylistDialogShower dialogShower;
    private final EditText nameField;
    /**
     * Index into albumArtistGenreDisplay's parallel song lists, used to fill the song row.
     */
    private final int position;

    SavePlaylistClickListener(PlaylistDialogShower shower, EditText nameField, int position, Dialog inputDialog, Dialog listDialog, Dialog menuDialog) {
        this.dialogShower = shower;
        this.nameField = nameField;
        this.position = position;
        this.inputDialog = inputDialog;
        this.listDialog = listDialog;
        this.menuDialog = menuDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Only a zero-length name is rejected; a name made of spaces passes, since the text is
            // not trimmed.
            if (nameField.getText().toString().length() > 0) {
                ArrayList existing = new ArrayList();
                // Column 1 of each row is taken as the playlist name, and an empty table leaves
                // the list empty, so any name is accepted.
                Cursor playlists = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM userplaylist;", null);
                if (playlists.moveToFirst()) {
                    do {
                        existing.add(playlists.getString(1));
                    } while (playlists.moveToNext());
                }
                playlists.close();

                // contains compares with String.equals, so the check is exact and case-sensitive:
                // "Mix" and "mix" are treated as different names.
                if (!existing.contains(nameField.getText().toString())) {
                    albumArtistGenreDisplay.database.execSQL("INSERT INTO userplaylist(playlistname) VALUES (?);", new String[]{nameField.getText().toString()});
                    // Values are bound as parameters in the listed column order, and each comes
                    // from the same index in albumArtistGenreDisplay's parallel lists.
                    albumArtistGenreDisplay.database.execSQL("INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);", new String[]{nameField.getText().toString(), albumArtistGenreDisplay.songNames.get(position).toString(), albumArtistGenreDisplay.songPaths.get(position).toString(), albumArtistGenreDisplay.songAlbums.get(position).toString(), albumArtistGenreDisplay.songArtists.get(position).toString(), albumArtistGenreDisplay.songDurations.get(position).toString(), albumArtistGenreDisplay.songIcons.get(position).toString()});
                    // PlaylistLoadTask is started only after both inserts have run.
                    new PlaylistLoadTask().execute();
                    Toast.makeText(dialogShower.parentHolder.parent.adapter.display, dialogShower.parentHolder.parent.adapter.display.getResources().getString(R.string.song_added_playlist), Toast.LENGTH_SHORT).show();
                    // The dialogs close only on success; a duplicate or empty name leaves the
                    // input dialog open for another try.
                    this.inputDialog.dismiss();
                    this.listDialog.dismiss();
                    this.menuDialog.dismiss();
                } else {
                    // The message is the typed name, a space, then the playlist_already_exists
                    // string.
                    Toast.makeText(dialogShower.parentHolder.parent.adapter.display, new StringBuilder(String.valueOf(nameField.getText().toString())).append(" ").append(dialogShower.parentHolder.parent.adapter.display.getResources().getString(R.string.playlist_already_exists)).toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(dialogShower.parentHolder.parent.adapter.display, dialogShower.parentHolder.parent.adapter.display.getResources().getString(R.string.enter_playlist_name), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }

    }
}
