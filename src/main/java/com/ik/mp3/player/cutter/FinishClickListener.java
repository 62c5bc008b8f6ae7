/*
 * Dialog button handler that finishes the list activity, whichever button index it is called with.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener
{
    private mp3selectactivity activity;

    FinishClickListener(mp3selectactivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
