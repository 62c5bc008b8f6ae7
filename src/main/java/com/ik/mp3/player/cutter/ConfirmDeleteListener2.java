/*
 * Delete action of the song menu. A click builds a confirmation AlertDialog whose positive button
 * runs DeleteSongListener2 on the track and whose negative button runs CancelDialogListener2. It
 * shows the alert, then dismisses the menu. An exception while building is swallowed, and the menu
 * then stays open.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class ConfirmDeleteListener2 implements View.OnClickListener {
    private final Dialog dialog;
    private final ListItem track;
    SongOptionsListener host;

    ConfirmDeleteListener2(SongOptionsListener host, Dialog dialog, ListItem track) {
        this.host = host;
        this.dialog = dialog;
        this.track = track;
    }

    @Override
    public final void onClick(View v) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.host.host.context);
            builder.setTitle(this.host.host.fragment.getResources().getString(R.string.delete_folder));
            builder.setMessage(this.host.host.fragment.getResources().getString(R.string.delete_confirm)).setCancelable(false).setPositiveButton(this.host.host.fragment.getResources().getString(R.string.delete_folder), new DeleteSongListener2(this, this.track)).setNegativeButton(this.host.host.fragment.getResources().getString(R.string.skuerrmsg), new CancelDialogListener2(this));
            AlertDialog alert = builder.create();
            // Overrides the builder's setCancelable(false), so the back key can still cancel the
            // alert.
            alert.setCancelable(true);
            alert.show();
            // Dismissed only after the alert is shown, so the alert appears before the menu goes
            // away.
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
