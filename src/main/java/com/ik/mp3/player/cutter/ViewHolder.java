/*
 * Plain holder for a song row's two layouts, icon and title. Both constructors ignore their
 * arguments and set no field.
 */
package com.ik.mp3.player.cutter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
    public LinearLayout secondRow;
    public LinearLayout firstRow;
    public ImageView icon;
    public TextView title;

    private ViewHolder(SongListAdapter songListAdapter) {
    }

    ViewHolder(SongListAdapter adapter, byte b) {
        this(adapter);
    }

}
