package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Long press on a genre row opens a dialog with play and delete actions for that row.
 */
final class ItemLongClickListener
    implements android.view.View.OnLongClickListener
{

    SongListAdapter2 adapter;
    private final int position;
    private final ListItem item;

    ItemLongClickListener(SongListAdapter2 songlistadapter2, int i, ListItem listitem)
    {
        adapter = songlistadapter2;
        position = i;
        item = listitem;
    }

    public final boolean onLongClick(View view)
    {
        Dialog dialog = new Dialog(adapter.context);
        // Window features must be requested before setContentView, so this call has to come first.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(0x7f030010);
        LinearLayout playLayout = (LinearLayout)dialog.findViewById(0x7f090029);
        LinearLayout deleteLayout = (LinearLayout)dialog.findViewById(0x7f090063);
        playLayout.setOnClickListener(new PlaySongsListener(this, position, dialog));
        deleteLayout.setOnClickListener(new DeleteConfirmListener(this, dialog, item));
        dialog.show();
        // Returning false leaves the long press unconsumed, so the row can still deliver its
        // normal click when the finger lifts.
        return false;
    }
}
