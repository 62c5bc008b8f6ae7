/*
 * Holds the views of one playlist row: a title TextView and two LinearLayouts. Neither constructor
 * keeps the adapter, and the byte one only delegates.
 */
package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class PlaylistRowHolder {
    public TextView titleView;
    public LinearLayout secondRow;
    public LinearLayout firstRow;
    
    private PlaylistRowHolder(SongListAdapter3 adapter) {}
    
    PlaylistRowHolder(SongListAdapter3 adapter, byte unused) {
        this(adapter);
    }
}
