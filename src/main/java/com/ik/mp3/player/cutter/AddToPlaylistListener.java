/*
 * Opens the add-to-playlist picker for one song. A click sizes a translucent dialog to the screen,
 * reads every playlist name from the userplaylist table, and adds one clickable row per name. Each
 * row gets a PlaylistChoiceListener that shares the same name list and the song's position, so the
 * view id it receives maps back to a name. The create row gets a NewPlaylistDialogListener. Both
 * listeners are also given this picker and the song menu dialog, so they can close them after
 * acting.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class AddToPlaylistListener implements View.OnClickListener {
    /**
     * Package-visible so the listeners created here can reach the fragment through
     * host.host.fragment.
     */
    final SongOptionsListener host;
    /**
     * Index into the SongListFragment song lists, passed on unchanged to the listeners that add
     * the song.
     */
    private final int position;
    private final Dialog dialog;

    AddToPlaylistListener(SongOptionsListener host, int position, Dialog dialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int width = 0;
        try {
            Display display = this.host.host.fragment.getActivity().getWindowManager().getDefaultDisplay();
            Point p = new Point();
            display.getSize(p);
            // Five percent margin with integer division: a 1080-pixel screen gives 1080 - 54 =
            // 1026.
            width = p.x - (p.x / 20);
        } catch (Exception e) {
        } catch (NoSuchMethodError e2) {
            // Fallback for platforms without Display.getSize; if this also fails, the click
            // returns without showing anything.
            try {
                Display display2 = this.host.host.fragment.getActivity().getWindowManager().getDefaultDisplay();
                width = display2.getWidth() - (display2.getWidth() / 20);
            } catch (Exception e3) {
                return;
            }
        }
        try {
            Dialog playdialog = new Dialog(this.host.host.fragment.getActivity(), R.style.Theme_Dialog_Translucent);
            playdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            playdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            playdialog.setContentView(R.layout.playlstplaydlg);
            playdialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
            LinearLayout createplay = (LinearLayout) playdialog.findViewById(R.id.createplay);
            LinearLayout playlist = (LinearLayout) playdialog.findViewById(R.id.playlist);
            playdialog.show();
            ArrayList<String> playlistname = new ArrayList<>();
            // Column 1 of each row is read as the name, so the names keep the cursor's row order.
            Cursor userplaylist = SongListFragment.database.rawQuery("SELECT * FROM userplaylist;", null);
            if (userplaylist.moveToFirst()) {
                do {
                    playlistname.add(userplaylist.getString(1));
                } while (userplaylist.moveToNext());
            }
            // One row per existing playlist; the row id is the playlist's index
            for (int i = 0; i < playlistname.size(); i++) {
                View customView = this.host.host.fragment.getActivity().getLayoutInflater().inflate(R.layout.alrtplytyp, playlist, false);
                TextView playnam = (TextView) customView.findViewById(R.id.playnam);
                LinearLayout playtypline = (LinearLayout) customView.findViewById(R.id.playtypline);
                playnam.setText(((String) playlistname.get(i)).toString());
                playtypline.setId(i);
                // One list object is shared by every row, so a row whose id is i finds its name at
                // playlistname.get(i).
                playtypline.setOnClickListener(new PlaylistChoiceListener(this, playlistname, this.position, playdialog, this.dialog));
                playlist.addView(customView);
            }
            createplay.setOnClickListener(new NewPlaylistDialogListener(this, this.position, this.dialog, playdialog));
        } catch (Exception e5) {
        }
    }
}
