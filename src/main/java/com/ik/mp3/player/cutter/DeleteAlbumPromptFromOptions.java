/*
 * Shows a delete confirmation from the tap options dialog. The positive button runs
 * DeleteAlbumConfirmFromOptions and the negative button runs DismissDialogFromOptionsClick.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteAlbumPromptFromOptions implements View.OnClickListener
{
    /**
     * Package-visible so DeleteAlbumConfirmFromOptions can read parent.adapter.
     */
    AlbumOptionsClick parent;

    private final Dialog dialog;
    private final ListItem album;

    DeleteAlbumPromptFromOptions(final AlbumOptionsClick parent, final Dialog dialog,
            final ListItem album)
    {
        this.parent = parent;
        this.dialog = dialog;
        this.album = album;
    }

    // show a prompt to delete the album
    @Override
    public final void onClick(final View v)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.context);
        builder.setTitle(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_title));
        // The positive button is labelled with the same string as the title.
        builder.setMessage(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_message)).setCancelable(false)
          .setPositiveButton(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_title), new DeleteAlbumConfirmFromOptions(this, album))
          .setNegativeButton(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_cancel), new DismissDialogFromOptionsClick(this));
        final AlertDialog alert = builder.create();
        // This call wins over the builder's setCancelable(false), so back can close the alert.
        alert.setCancelable(true);
        alert.show();

        // The options dialog closes once the alert is on screen.
        dialog.dismiss();
    }
}
