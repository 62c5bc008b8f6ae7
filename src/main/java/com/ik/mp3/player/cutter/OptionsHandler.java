/*
 * Acts on the row the user picked in mp3selectactivity's list. It first positions the shared
 * adapter cursor on selectedPosition; then, depending on the action, it opens the editor, a rename
 * dialog, a ringtone hand-off to selectfolder or a delete confirmation. The rename and delete
 * dialogs get listeners that hold this handler and reach the activity and its cursor through it.
 * The rename path also relies on searchQuery, which this class rebuilds as the chosen file's
 * folder.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Dispatches the file options: 1 goes to the activity, 2 renames, 3 sets the ringtone, 4 confirms
 * deletion (the ids of mp3selectactivity's menu items). Other values do nothing, and exceptions
 * are swallowed.
 */
final class OptionsHandler implements OnActionSelectedListener
{
    /**
     * Shared with the dialog listeners created here, which read the cursor, selectedPosition and
     * searchQuery through this field.
     */
    final mp3selectactivity activity;

    OptionsHandler(mp3selectactivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int actionId) {
        try {
            // searchQuery is emptied on every action because case 2 appends the folder path to it;
            // without the reset, folder paths from earlier renames would pile up in it.
            this.activity.searchQuery = "";
            // Every case reads the current cursor row, so the cursor must sit on the tapped row
            // before any branch runs.
            this.activity.mAdapter.getCursor().moveToPosition(this.activity.selectedPosition);
            switch (actionId) {
                case 1: {
                    this.activity.startEditor();
                    return;
                }
                case 2: {
                    try {
                        final Dialog dialog = new Dialog(this.activity, R.style.TransparentDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.rename_box);
                        final EditText editText = (EditText)dialog.findViewById(R.id.rename_input);
                        final Button renameButton = (Button)dialog.findViewById(R.id.box_ok);
                        final Button cancelButton = (Button)dialog.findViewById(R.id.box_cancel);
                        final String path = this.activity.mAdapter.getCursor().getString(this.activity.mAdapter.getCursor().getColumnIndexOrThrow("_data"));
                        // Example: "/sdcard/Music/a.mp3" splits into "", "sdcard", "Music" and
                        // "a.mp3". The last part prefills the input, and the loop below turns the
                        // others into "/sdcard/Music/".
                        final String[] parts = path.split("/");
                        System.out.println("File name: " + path + "    " + parts[parts.length - 1]);
                        editText.setText(parts[parts.length - 1]);
                        // rebuild the folder path from all parts but the file name
                        for (int i = 0; i < parts.length - 1; ++i) {
                            this.activity.searchQuery = String.valueOf(this.activity.searchQuery) + parts[i];
                            this.activity.searchQuery = String.valueOf(this.activity.searchQuery) + "/";
                        }
                        // RenameConfirmListener gets the original full path and the input box, and
                        // it builds the new path from searchQuery, so the loop above must finish
                        // first.
                        renameButton.setOnClickListener(new RenameConfirmListener(this, path, editText));
                        cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
                        dialog.show();
                        return;
                    }
                    catch (Exception ex) {
                        return;
                    }
                }
                case 4: {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(this.activity.getResources().getString(R.string.delete_title));
                    builder.setMessage(this.activity.getResources().getString(R.string.delete_question)).setCancelable(false).setPositiveButton(this.activity.getResources().getString(R.string.delete_title), new DeleteConfirmListener2(this));
                    builder.setNegativeButton(this.activity.getResources().getString(R.string.delete_cancel), new CancelClickListener(this));
                    final AlertDialog alertDialog = builder.create();
                    // This overrides the builder's setCancelable(false), so the back key still
                    // closes the confirmation.
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                    return;
                }
                case 3: {
                    try {
                        final Cursor cursor = this.activity.mAdapter.getCursor();
                        final String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // The row's URI (its volume's URI, the projection's last column, plus its
                        // _ID) becomes the default ringtone and is passed on in the bundle.
                        final Uri contentUriForPath = Uri.withAppendedPath(Uri.parse(cursor.getString(cursor.getColumnCount() - 1)), cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                        // The row's URI becomes the device's default ringtone before selectfolder
                        // is opened.
                        RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_RINGTONE, contentUriForPath);
                        final Bundle bundle = new Bundle();
                        bundle.putString("Uri", contentUriForPath.toString());
                        // Metadata is fetched by path from external audio. The projection order
                        // fixes the indexes read below: artist 0, title 1, album 2, duration 3,
                        // album_id 4. If no row matches, every field stays null and is put into
                        // the bundle as null.
                        final Cursor songCursor = mp3selectactivity.activityContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "artist", "title", "album", "duration", "album_id" }, "_data=?", new String[] { path }, null);
                        String title = null;
                        String artist = null;
                        String duration = null;
                        String album = null;
                        String albumId = null;
                        if (songCursor.moveToFirst()) {
                            title = songCursor.getString(1);
                            album = songCursor.getString(2);
                            artist = songCursor.getString(0);
                            duration = songCursor.getString(3);
                            albumId = songCursor.getString(4);
                        }
                        songCursor.close();
                        bundle.putString("name", title);
                        bundle.putString("artist", artist);
                        bundle.putString("album", album);
                        bundle.putString("duration", duration);
                        bundle.putString("albumid", albumId);
                        bundle.putString("path", path);
                        // selectfolder receives Uri, name, artist, album, duration, albumid and
                        // path in its extras.
                        this.activity.startActivity(new Intent(this.activity, selectfolder.class).putExtras(bundle));
                    }
                    catch (Exception ex) {
                        // Failures in the ringtone branch are printed. The outer catch silently
                        // drops failures from the other cases.
                        ex.printStackTrace();
                    }
                }
            }
        }
        catch (Exception ex) {
        }
    }
}
