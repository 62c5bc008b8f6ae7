/*
 * Opens the options menu for a row's first album as a dialog with play and delete entries. Each
 * entry's listener gets the dialog so it can close it, and both get this listener so they can
 * reach the adapter's context and fragment. If building the dialog fails, no menu is shown.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class AlbumOptionsClickListener implements View.OnClickListener {
    private final ListItem album;
    final AlbumAdapter adapter;

    AlbumOptionsClickListener(AlbumAdapter albumAdapter, ListItem listItem) {
        this.adapter = albumAdapter;
        this.album = listItem;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout playLayout;
        LinearLayout deleteLayout;
        try {
            Dialog dialog = new Dialog(this.adapter.context);
            // FEATURE_NO_TITLE must be requested before setContentView, and the
            // transparent background lets the layout draw its own frame.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.album_menu);
            playLayout = (LinearLayout)dialog.findViewById(R.id.play_pause_button_small);
            deleteLayout = (LinearLayout)dialog.findViewById(R.id.menu_delete);
            // Both handlers receive this.album, the ListItem that was bound when the row was last
            // drawn.
            playLayout.setOnClickListener(new PlayAlbumClickListener(this, this.album, dialog));
            deleteLayout.setOnClickListener(new DeleteConfirmClickListener(this, dialog, this.album));
            dialog.show();
        }
        catch (Exception e) {
            return;
        }
    }
}
