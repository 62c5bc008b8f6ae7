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
     * Any tap opens the options menu anchored to the tapped row; position and id are ignored.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.actionMenu.optionsMenu.show(view);
    }
}
