/*
 * Negative-button handler for DeleteConfirmListener's alert: it dismisses that alert, whatever
 * button index arrives, and swallows any exception.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class DismissListener
    implements android.content.DialogInterface.OnClickListener
{

    DismissListener(DeleteConfirmListener deleteconfirmlistener)
    {
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            dialoginterface.dismiss();
        } catch(Exception exception) { }
    }
}
