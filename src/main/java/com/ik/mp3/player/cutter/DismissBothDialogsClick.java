/*
 * Closes two dialogs from a single view click, the pair being fixed at construction. It keeps no
 * other state and does not catch exceptions from either dismiss call.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;

final class DismissBothDialogsClick implements View.OnClickListener
{
    private final Dialog first;
    private final Dialog second;

    /**
     * first is dismissed before second.
     */
    DismissBothDialogsClick(final PlaylistDialogShower shower,
            final Dialog first, final Dialog second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(final View v)
    {
        first.dismiss();
        second.dismiss();
    }
}
