/*
 * Negative-button handler for DeleteAlbumPromptFromOptions's alert. It closes the pressed alert,
 * ignores any exception and keeps no state.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class DismissDialogFromOptionsClick implements DialogInterface.OnClickListener
{
    DismissDialogFromOptionsClick(final DeleteAlbumPromptFromOptions deleteSongPrompt)
    {
    	
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id)
    {
        try
        {
            dialog.dismiss();
        }
        catch ( final Exception e ) {}
    }
}
