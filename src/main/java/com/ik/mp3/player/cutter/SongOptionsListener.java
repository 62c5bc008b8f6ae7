/*
 * Opens the per-song options menu from a list row. The constructor fixes the song's index in the
 * full SongListFragment lists. Each click builds a translucent dialog sized to the screen, checks
 * the favourites table to set the adapter's isFavourite flag and the favourite label, and attaches
 * one listener per action row. Each action listener gets this object as host, reaching the
 * fragment and context through host, and the menu dialog so it can close it. The flag lives on the
 * shared adapter and is rewritten on every click, so it reflects the song whose menu opened last.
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

final class SongOptionsListener implements View.OnClickListener {
    /**
     * Package-visible: the action listeners reach fragment, context and isFavourite through it.
     */
    final SongListAdapter5 host;
    private final ListItem track;
    /**
     * Holds -1 if the title is not in songTitles.
     */
    private final int position;

    SongOptionsListener(SongListAdapter5 host, ListItem track, int position) {
        this.host = host;
        this.track = track;
        // The place in the full song lists: after a search the row position counts the filtered rows.
        this.position = SongListFragment.songTitles.indexOf(track.getTitle());
    }

    @Override
    public final void onClick(View v) {
        // Stays 0 if getSize throws an Exception, and that value is then passed to setLayout.
        int width = 0;
        try {
            // Dialog width: screen width minus 5%
            Display display = this.host.fragment.getActivity().getWindowManager().getDefaultDisplay();
            Point p = new Point();
            display.getSize(p);
            // Integer division: 720 pixels give 720 - 36 = 684.
            width = p.x - (p.x / 20);
        } catch (Exception e) {
        } catch (NoSuchMethodError e2) {
            // Uses getWidth where getSize is missing; if that also fails, the menu is not shown at
            // all.
            try {
                Display display2 = this.host.fragment.getActivity().getWindowManager().getDefaultDisplay();
                width = display2.getWidth() - (display2.getWidth() / 20);
            } catch (Exception e3) {
                return;
            }
        }
        try {
            // Any exception from here on is swallowed, and the menu is then not shown.
            Dialog menuDialog = new Dialog(this.host.context);
            // The transparent background leaves all framing
            // to the layout.
            menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            menuDialog.setContentView(R.layout.sngitmmenudsgn);
            // The back key can close the menu without choosing an action.
            menuDialog.setCancelable(true);
            // WRAP_CONTENT: the height follows the content.
            menuDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
            LinearLayout play = (LinearLayout) menuDialog.findViewById(R.id.play);
            LinearLayout edit = (LinearLayout) menuDialog.findViewById(R.id.edit);
            LinearLayout share = (LinearLayout) menuDialog.findViewById(R.id.share);
            LinearLayout delsng = (LinearLayout) menuDialog.findViewById(R.id.delsng);
            LinearLayout setfavr = (LinearLayout) menuDialog.findViewById(R.id.setfavr);
            LinearLayout addplay = (LinearLayout) menuDialog.findViewById(R.id.addplay);
            LinearLayout ringtone = (LinearLayout) menuDialog.findViewById(R.id.ringtone);
            LinearLayout sng_detl = (LinearLayout) menuDialog.findViewById(R.id.sng_detl);
            TextView fvrttext = (TextView) menuDialog.findViewById(R.id.fvrttext);
            // Reset before the query, so a song without a favourites row reads false even if an
            // earlier menu set it true.
            this.host.isFavourite = false;
            // Matches by title only, so any song sharing the title counts as a favourite.
            Cursor cursor = SongListFragment.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", new String[]{this.track.getTitle()});
            if (cursor.moveToFirst()) {
                this.host.isFavourite = true;
            }
            cursor.close();
            // Label choice: restoretheme_0 when the flag is true, send_logs_0 otherwise.
            if (this.host.isFavourite) {
                fvrttext.setText(this.host.fragment.getResources().getString(R.string.restoretheme_0));
            } else {
                fvrttext.setText(this.host.fragment.getResources().getString(R.string.send_logs_0));
            }
            // The playlist and details actions take the list position. The others take the
            // ListItem and find the index by title.
            addplay.setOnClickListener(new AddToPlaylistListener(this, this.position, menuDialog));
            // Both position-based listeners carry the constructor's index, which may be -1 when
            // the title was not found.
            sng_detl.setOnClickListener(new SongDetailsListener(this, this.position, menuDialog));
            play.setOnClickListener(new PlaySongListener(this, this.track, menuDialog));
            edit.setOnClickListener(new EditSongListener(this, this.track, menuDialog));
            share.setOnClickListener(new ShareSongListener(this, this.track, menuDialog));
            delsng.setOnClickListener(new ConfirmDeleteListener2(this, menuDialog, this.track));
            setfavr.setOnClickListener(new FavouriteToggleListener3(this, this.track, menuDialog));
            ringtone.setOnClickListener(new SetRingtoneListener2(this, this.track, menuDialog));
            // Shown only after every row has its listener, so each visible action is already
            // wired.
            menuDialog.show();
        } catch (Exception e5) {
        }
    }
}
