package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;

/**
 * Closes two dialogs, first and then second. The shower argument is not stored.
 */
final class DismissBothDialogsClick implements View.OnClickListener
{
    private final Dialog first;
    private final Dialog second;

    /**
     * actDialog3 becomes first and actDialog becomes second, which sets the dismissal order.
     */
    DismissBothDialogsClick(final PlaylistDialogShower shower,
            final Dialog actDialog3, final Dialog actDialog)
    {
        this.first = actDialog3;
        this.second = actDialog;
    }

    @Override
    public final void onClick(final View v)
    {
        first.dismiss();
        second.dismiss();
    }
}
