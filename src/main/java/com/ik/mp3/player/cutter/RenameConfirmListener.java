/*
 * Confirm handler of the rename dialog. It renames the chosen file to the typed name plus ".mp3"
 * inside the same folder and replaces the file's MediaStore row with a new one. It then requests a
 * media scan and restarts the song list. Empty input does nothing, and a target name that already
 * exists only shows a toast.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

final class RenameConfirmListener implements View.OnClickListener
{
    /**
     * The OptionsHandler whose activity supplies searchQuery, the folder path with a trailing "/"
     * that was built when the dialog opened.
     */
    private OptionsHandler activity;
    private final String path;
    private final EditText nameInput;

    RenameConfirmListener(OptionsHandler activity, String path, EditText nameInput) {
        this.activity = activity;
        this.path = path;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(View view)
    {
        try {
            File file = new File(path);
            // Only the untrimmed length is tested, so input made only of spaces passes this check
            // and yields the name ".mp3".
            if (this.nameInput.getText().length() > 0) {
                // Example: input " song " with searchQuery "/sdcard/Music/" gives "song.mp3" and
                // the target "/sdcard/Music/song.mp3". The existence check below builds that same
                // path.
                String newName = String.valueOf(this.nameInput.getText().toString().trim()) + ".mp3";
                File existingFile = new File(String.valueOf(this.activity.activity.searchQuery) + this.nameInput.getText().toString().trim() + ".mp3");
                File newFile = new File(String.valueOf(this.activity.activity.searchQuery) + newName);
                if (existingFile.exists()) {
                    Toast.makeText(this.activity.activity.getApplicationContext(), String.valueOf(this.nameInput.getText().toString()) + "  " + this.activity.activity.getResources().getString(R.string.name_exists), Toast.LENGTH_LONG).show();
                }
                else {
                    // The file is renamed first; only then is the old media row deleted and a new
                    // one inserted and the list restarted. A failed rename changes nothing.
                    File oldFile = new File(file.getAbsolutePath());
                    if (!oldFile.renameTo(newFile)) {
                        Toast.makeText(this.activity.activity.getApplicationContext(), this.activity.activity.getResources().getString(R.string.write_error), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The old row is matched by the absolute path the file had before the rename.
                    this.activity.activity.getApplicationContext().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { file.getAbsolutePath() });
                    ContentValues contentValues = new ContentValues(7);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The title is the raw input text, untrimmed and without the ".mp3" suffix.
                    contentValues.put("title", this.nameInput.getText().toString());
                    // date_added is in seconds, so the milliseconds are divided by 1000 before the
                    // int cast.
                    contentValues.put("date_added", Integer.valueOf((int) (currentTimeMillis / 1000L)));
                    contentValues.put("mime_type", "audio/mp3");
                    contentValues.put("_data", newFile.getAbsolutePath());
                    contentValues.put("album", "Example Merged Tones");
                    // Duration is a fixed 20000 stored as a string; it is not read from the file.
                    contentValues.put("duration", String.valueOf(20000));
                    contentValues.put("album", "Example Merged Tones");

                    Uri uri = this.activity.activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // The scan broadcast carries the newly inserted content URI as its data.
                    this.activity.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                    try {
                        // Starting mp3selectactivity with GET_CONTENT and finishing this one
                        // reloads the list with the renamed file.
                        Intent intent = new Intent(this.activity.activity, mp3selectactivity.class);
                        intent.setAction("android.intent.action.GET_CONTENT");
                        this.activity.activity.startActivity(intent);
                        this.activity.activity.finish();
                    }
                    catch (Exception ex) {}
                }
            }

        }
        catch (Exception ex2) {}
    }
}
