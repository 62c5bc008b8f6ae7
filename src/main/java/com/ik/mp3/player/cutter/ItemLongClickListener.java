/*
 * Opens the same genre menu as ItemClickListener when a row is long-pressed, but wires play to
 * PlaySongsListener and delete to DeleteConfirmListener. Each gets this listener for adapter
 * access and the dialog to close.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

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
        // Requested before setContentView, as the window requires for features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.album_menu);
        LinearLayout playLayout = (LinearLayout)dialog.findViewById(R.id.play_pause_button_small);
        LinearLayout deleteLayout = (LinearLayout)dialog.findViewById(R.id.menu_delete);
        playLayout.setOnClickListener(new PlaySongsListener(this, position, dialog));
        deleteLayout.setOnClickListener(new DeleteConfirmListener(this, dialog, item));
        dialog.show();
        // Returning false reports the long press to the framework as not consumed.
        return false;
    }
}
