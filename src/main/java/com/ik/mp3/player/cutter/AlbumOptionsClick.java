/*
 * Shows the album options dialog when an album row is tapped. Its play entry goes to
 * PlayAlbumFromOptionsClick and its delete entry to DeleteAlbumPromptFromOptions. Both handlers
 * get this listener so they can reach the adapter's context and fragment.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class AlbumOptionsClick implements View.OnClickListener
{
    /**
     * Package-visible because the play and delete handlers read parent.adapter through this
     * listener.
     */
    final AlbumAdapter adapter;
    private final ListItem album;

    AlbumOptionsClick(final AlbumAdapter adapter, final ListItem album)
    {
        this.adapter = adapter;
        this.album = album;
    }

    // show options menu for given album
    @Override
    public final void onClick(final View view)
    {
        // Any failure while building or showing the dialog is swallowed, so a tap can silently do
        // nothing.
        try
        {
            final Dialog dia = new Dialog(adapter.context);
            dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the options_main layout draw its own shape
            // instead of the default dialog frame.
            dia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dia.setContentView(R.layout.options_main);

            final LinearLayout playlistOptions = (LinearLayout)dia.findViewById(R.id.playlistOptions);
            final LinearLayout deletePlaylist = (LinearLayout)dia.findViewById(R.id.deletePlaylist);
            playlistOptions.setOnClickListener(new PlayAlbumFromOptionsClick(this, album, dia));
            deletePlaylist.setOnClickListener(new DeleteAlbumPromptFromOptions(this, dia, album));
            dia.show();
        }
        catch ( final Exception e ) {}
    }
}
