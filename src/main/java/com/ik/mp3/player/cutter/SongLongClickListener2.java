/*
 * A long press on a playlist row opens a title-less menu dialog with a transparent window
 * background that offers play, clear and delete. Each option's listener receives this object, the
 * dialog and the row position, and the play option also receives the row's item.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class SongLongClickListener2 implements View.OnLongClickListener
{
    private final ListItem song;
    SongListAdapter3 adapter;
    private final int position;

    SongLongClickListener2(SongListAdapter3 adapter, int position, ListItem song) {
        this.adapter = adapter;
        this.position = position;
        this.song = song;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The dialog uses the context the adapter was built with.
        final Dialog dialog = new Dialog(this.adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.playlist_menu);
        final LinearLayout playOption = (LinearLayout)dialog.findViewById(R.id.play_pause_button_small);
        final LinearLayout deleteOption = (LinearLayout)dialog.findViewById(R.id.menu_delete);
        final LinearLayout clearOption = (LinearLayout)dialog.findViewById(R.id.menu_clear);
        // the first three entries (built-in lists) cannot be deleted, only cleared
        if (this.position < 3) {
            deleteOption.setVisibility(View.GONE);
        }
        playOption.setOnClickListener(new PlayListLaunchListener(this, this.position, this.song, dialog));
        clearOption.setOnClickListener(new ClearConfirmClickListener(this, dialog, this.position));
        deleteOption.setOnClickListener(new DeleteConfirmClickListener3(this, dialog, this.position));
        dialog.show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
