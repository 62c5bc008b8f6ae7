/*
 * Click handler for the save button of the new-playlist dialog. It rejects an empty name and reads
 * every existing playlist name from column 1 of userplaylist. If the typed name is new, it inserts
 * the name into userplaylist and adds the song at PlayerDispPage.currentPosition as the playlist's
 * first row in userplaylistsongs. It then starts a PlaylistLoadTask, shows a confirmation toast
 * and dismisses both the new-playlist dialog and the dialog that opened it. A duplicate name only
 * shows a toast and leaves both dialogs open. Any exception is swallowed and leaves the dialogs as
 * they are.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

final class PlaylistSaveClickListener implements View.OnClickListener {

    private final EditText nameInput;
    private final Dialog dialog;
    /**
     * Dialog that opened the new-playlist dialog; it is closed together with that dialog after a
     * successful save.
     */
    private final Dialog parentDialog;
	/**
	 * Used only for its host page, which serves as the toast context and the source of the message
	 * strings.
	 */
	private NewPlaylistDialogListener3 opener;

    PlaylistSaveClickListener(NewPlaylistDialogListener3 opener, EditText nameInput, Dialog dialog, Dialog parentDialog) {
        this.opener=opener;
    	this.nameInput = nameInput;
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    
    @Override
     public final void onClick ( View view ) {
        try {
            // Retrieve the playlist name entered by the user.
            // If it's not blank create a new playlist with the name the user provided.
            if ( nameInput.getText().toString().length() > 0 ) {
                
                ArrayList<String> listOfPlaylist=new ArrayList<String>();
                // All rows are loaded so the duplicate check below can run on an in-memory list;
                // column index 1 is read as the playlist name.
                Cursor cursor1 = PlayerDispPage.database.rawQuery("SELECT * FROM userplaylist;", null);
                
                // On an empty table moveToFirst returns false and the list stays empty, so any
                // name passes the check below.
                if (cursor1.moveToFirst()) 
                 {
                     while (cursor1.isAfterLast() == false) {

                     
                     	listOfPlaylist.add(cursor1.getString(1));
                         
                     cursor1.moveToNext();
                     }
                   cursor1.close();
                   
                 }
                
        
              // Exact String match, so "Rock" and "rock" count as different playlists.
              if(!listOfPlaylist.contains(nameInput.getText().toString()))
              {
            	  PlayerDispPage.database.execSQL("INSERT INTO userplaylist(playlistname) VALUES (?);", new String[]{nameInput.getText().toString()});
            	  // All seven values are read at the same currentPosition index of
            	  // PlayerDispPage's lists. If any list is shorter, the exception is swallowed
            	  // after the userplaylist row has already been inserted.
            	  PlayerDispPage.database.execSQL("INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);", new String[]{nameInput.getText().toString(),PlayerDispPage.songNames.get(PlayerDispPage.currentPosition).toString(),PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition).toString(),PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition).toString(),PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition).toString(),PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition).toString(),PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition).toString()});
            	  // Runs only after both inserts, so the reload sees the new playlist and its
            	  // first song.
            	  new PlaylistLoadTask().execute();
            	  Toast.makeText(opener.host.page,opener.host.page.getResources().getString(R.string.playlistcreatedmessage), Toast.LENGTH_SHORT).show();
            	  // The new-playlist dialog is closed first and then the dialog that opened it.
            	  this.dialog.dismiss();
                  this.parentDialog.dismiss();
              }
              else
              {
            	  // The rejected name is prefixed to the message, for example "Rock " followed by
            	  // the playlist-exists text.
            	  Toast.makeText(opener.host.page,nameInput.getText().toString()+" "+opener.host.page.getResources().getString(R.string.playlistexistsmessage), Toast.LENGTH_SHORT).show();
              }
                
            } else {
                // Ensure the user provided a valid playlist name.
                
                Toast.makeText(opener.host.page, opener.host.page.getResources().getString(R.string.invalidplaylistmessage), Toast.LENGTH_SHORT).show();
                
            }
        } catch (Exception e) {
        }
	
    }
}
