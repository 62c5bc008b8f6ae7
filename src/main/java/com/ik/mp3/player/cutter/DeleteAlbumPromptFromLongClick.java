/*
 * Shows the delete confirmation for the alternate long-press dialog. The positive button runs
 * DeleteAlbumConfirmFromLongClick and the negative button runs DismissDialogFromLongClick.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteAlbumPromptFromLongClick implements View.OnClickListener
{
    /**
     * Package-visible because DeleteAlbumConfirmFromLongClick reads parent.adapter through it.
     */
    AlbumOptionsLongClickAlt parent;

    private final Dialog dialog;
    private final ListItem album;

    DeleteAlbumPromptFromLongClick(final AlbumOptionsLongClickAlt parent, final Dialog dialog,
            final ListItem album)
    {
        this.parent = parent;
        this.dialog = dialog;
        this.album = album;
    }

    @Override
    public final void onClick(final View v)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.context);
        builder.setTitle(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_title));
        // The title string doubles as the confirm button's label.
        builder.setMessage(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_message)).setCancelable(false)
          .setPositiveButton(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_title), new DeleteAlbumConfirmFromLongClick(this, album))
          .setNegativeButton(parent.adapter.fragment.getResources().getString(R.string.delete_playlist_cancel), new DismissDialogFromLongClick(this));
        final AlertDialog alert = builder.create();
        // Overrides the builder's setCancelable(false), leaving the alert cancelable with back.
        alert.setCancelable(true);
        alert.show();

        // The options dialog is closed after the alert appears.
        dialog.dismiss();
    }
}
