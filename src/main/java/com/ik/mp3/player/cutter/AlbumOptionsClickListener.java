package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Opens the play or delete dialog for the first album of the row.
 */
final class AlbumOptionsClickListener implements View.OnClickListener {
    private final ListItem album;
    final AlbumAdapter adapter;

    AlbumOptionsClickListener(AlbumAdapter albumAdapter, ListItem listItem) {
        this.adapter = albumAdapter;
        this.album = listItem;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout;
        LinearLayout linearLayout2;
        try {
            Dialog dialog = new Dialog(this.adapter.context);
            // 1 is FEATURE_NO_TITLE. It must be requested before setContentView, and the
            // transparent background lets the layout draw its own frame.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(2130903056);
            linearLayout = (LinearLayout)dialog.findViewById(2131296297);
            linearLayout2 = (LinearLayout)dialog.findViewById(2131296355);
            linearLayout.setOnClickListener((View.OnClickListener)new PlayAlbumClickListener(this, this.album, dialog));
            linearLayout2.setOnClickListener((View.OnClickListener)new DeleteConfirmClickListener(this, dialog, this.album));
            dialog.show();
        }
        catch (Exception e) {
            return;
        }
    }
}
