/*
 * Long-press variant whose dialog routes play to PlayAlbumFromLongClick and delete to
 * DeleteAlbumPromptFromLongClick. Both of those act on the row's secondAlbum.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class AlbumOptionsLongClickAlt implements View.OnLongClickListener
{
    /**
     * Read by the play and delete handlers through their parent reference.
     */
    AlbumAdapter adapter;
    private final ListItem album;

    AlbumOptionsLongClickAlt(final AlbumAdapter adapter,final ListItem album)
    {
        this.adapter = adapter;
        this.album = album;
    }

    // display the options menu for an album
    @Override
    public final boolean onLongClick(final View view)
    {
        // No try block here, so an exception while building the dialog leaves the listener.
        final Dialog dia = new Dialog(adapter.context);
        dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dia.setContentView(R.layout.options_main);

        final LinearLayout playlistOptions = (LinearLayout)dia.findViewById(R.id.playlistOptions);
        final LinearLayout deletePlaylist = (LinearLayout)dia.findViewById(R.id.deletePlaylist);
        playlistOptions.setOnClickListener(new PlayAlbumFromLongClick(this, album, dia));
        deletePlaylist.setOnClickListener(new DeleteAlbumPromptFromLongClick(this, dia, album));
        dia.show();
    	// False marks the long press as not consumed, so a click may still follow on release.
    	return false;
    }
}
