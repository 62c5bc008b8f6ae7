/*
 * Positive-button handler of the delete confirmation that OptionsHandler builds. It deletes the
 * song at the activity's selected row from MediaStore and from disk. It then either restarts the
 * song list or shows a failure toast.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

final class DeleteConfirmListener2 implements DialogInterface.OnClickListener
{
    private OptionsHandler optionsHandler;

    DeleteConfirmListener2(OptionsHandler optionsHandler) {
        this.optionsHandler = optionsHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        try {
            // The shared adapter cursor is moved to selectedPosition so that the _data column read
            // next is the tapped song's path.
            this.optionsHandler.activity.mAdapter.getCursor().moveToPosition(this.optionsHandler.activity.selectedPosition);
            String path = this.optionsHandler.activity.mAdapter.getCursor().getString(this.optionsHandler.activity.mAdapter.getCursor().getColumnIndexOrThrow("_data"));
            File file = new File(path);
            // The MediaStore row matching the absolute path is removed before the file itself, so
            // the row is gone even when file.delete() returns false.
            this.optionsHandler.activity.getApplicationContext().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { file.getAbsolutePath() });

            if (file.delete()) {
                // Quantity 1 with format argument 1 selects the singular form of the songs_deleted
                // plural.
                Toast.makeText(this.optionsHandler.activity.getApplicationContext(), this.optionsHandler.activity.getResources().getQuantityString(R.plurals.songs_deleted,1,Integer.valueOf(1)), Toast.LENGTH_SHORT).show();
                // A fresh mp3selectactivity is started with GET_CONTENT and this one is finished,
                // so the list is rebuilt without the deleted file.
                Intent intent = new Intent(this.optionsHandler.activity, mp3selectactivity.class);
                intent.setAction("android.intent.action.GET_CONTENT");
                this.optionsHandler.activity.startActivity(intent);
                this.optionsHandler.activity.finish();
            }
            else {
                Toast.makeText(this.optionsHandler.activity.getApplicationContext(), this.optionsHandler.activity.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }
        catch (Exception ex) {}
    }
}
