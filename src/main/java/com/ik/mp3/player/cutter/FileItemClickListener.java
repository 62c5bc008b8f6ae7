package com.ik.mp3.player.cutter;

import android.view.View;
import android.widget.AdapterView;

final class FileItemClickListener implements AdapterView.OnItemClickListener
{
    private mp3selectactivity activity;

    FileItemClickListener(mp3selectactivity activity) {
        this.activity = activity;
    }

    /**
     * Any tap records the tapped row, which the options act on, and opens the options menu
     * anchored to that row.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.selectedPosition = position;
        this.activity.actionMenu.showAt(view);
    }
}
