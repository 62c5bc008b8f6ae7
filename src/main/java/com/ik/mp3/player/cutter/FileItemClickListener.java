package com.ik.mp3.player.cutter;

import android.view.View;
import android.widget.AdapterView;

final class FileItemClickListener implements AdapterView.OnItemClickListener
{
    private mp3selectactivity actionMenu;

    FileItemClickListener(mp3selectactivity actionMenu) {
        this.actionMenu = actionMenu;
    }

    /**
     * Any tap records the tapped row, which the options act on, and opens the options menu
     * anchored to that row.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.actionMenu.selectedPosition = position;
        this.actionMenu.actionMenu.showAt(view);
    }
}
