/*
 * Opens the genre menu when the row's action area, which SongListAdapter2 binds this listener to,
 * is tapped. The play entry gets PlayAlbumListener with the genre index, and the delete entry gets
 * DeleteAlbumConfirmListener with the item. Both receive this listener, whose package-visible
 * adapter gives them context, resources and the content resolver, and they also receive the dialog
 * so they can close it.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class ItemClickListener
    implements android.view.View.OnClickListener
{

    final SongListAdapter2 adapter;
    private final int position;
    private final ListItem item;

    ItemClickListener(SongListAdapter2 songlistadapter2, int i, ListItem listitem)
    {
        adapter = songlistadapter2;
        position = i;
        item = listitem;
    }

    public final void onClick(View view)
    {
        Dialog dialog = new Dialog(adapter.context);
        // The no-title feature has to be requested before setContentView adds content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.album_menu);
        LinearLayout playLayout = (LinearLayout)dialog.findViewById(R.id.play_pause_button_small);
        LinearLayout deleteLayout = (LinearLayout)dialog.findViewById(R.id.menu_delete);
        playLayout.setOnClickListener(new PlayAlbumListener(this, position, dialog));
        deleteLayout.setOnClickListener(new DeleteAlbumConfirmListener(this, dialog, item));
        dialog.show();
    }
}
