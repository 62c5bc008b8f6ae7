package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Click on a row's action view opens the same play/delete dialog as a long press, wired to
 * PlayAlbumListener and DeleteAlbumConfirmListener.
 */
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
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(0x7f030010);
        LinearLayout playLayout = (LinearLayout)dialog.findViewById(0x7f090029);
        LinearLayout deleteLayout = (LinearLayout)dialog.findViewById(0x7f090063);
        playLayout.setOnClickListener(new PlayAlbumListener(this, position, dialog));
        deleteLayout.setOnClickListener(new DeleteAlbumConfirmListener(this, dialog, item));
        dialog.show();
    }
}
