/*
 * Details action of the song menu. It opens a dialog showing the title, path, artist, album,
 * duration and file size of the song at position in the SongListFragment lists. The size is read
 * from MediaStore by matching the stored path, and the duration is split from milliseconds into
 * minutes and seconds. The dialog is sized to the screen width less 5% and shown, and only then is
 * the song menu dismissed.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

final class SongDetailsListener implements View.OnClickListener {
    private SongOptionsListener host;
    private final Dialog dialog;
    /**
     * Index into the SongListFragment lists, as computed by SongOptionsListener from the title.
     */
    private final int position;

    SongDetailsListener(SongOptionsListener host, int position, Dialog dialog) {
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
            // Integer division: 720 pixels give 720 - 36 = 684.
            width = p.x - (p.x / 20);
        } catch (Exception e) {
        } catch (NoSuchMethodError e2) {
            // This fallback has no catch of its own, so a failure here propagates out of onClick.
            Display display2 = this.host.host.fragment.getActivity().getWindowManager().getDefaultDisplay();
            width = display2.getWidth() - (display2.getWidth() / 20);
        }
        try {
            // Built on the adapter's context with the default dialog theme, unlike the translucent
            // picker dialogs.
            Dialog smgdtldlgdsgn = new Dialog(this.host.host.context);
            smgdtldlgdsgn.requestWindowFeature(Window.FEATURE_NO_TITLE);
            smgdtldlgdsgn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            smgdtldlgdsgn.setContentView(R.layout.smgdtldlgdsgn);
            smgdtldlgdsgn.setCancelable(true);
            smgdtldlgdsgn.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
            TextView datetext = (TextView) smgdtldlgdsgn.findViewById(R.id.datetext);
            TextView dettarttxt = (TextView) smgdtldlgdsgn.findViewById(R.id.dettarttxt);
            TextView dettxtalbm = (TextView) smgdtldlgdsgn.findViewById(R.id.dettxtalbm);
            TextView dursngtxt = (TextView) smgdtldlgdsgn.findViewById(R.id.dursngtxt);
            TextView sizsngtxt = (TextView) smgdtldlgdsgn.findViewById(R.id.sizsngtxt);
            TextView locsngtxt = (TextView) smgdtldlgdsgn.findViewById(R.id.locsngtxt);
            // Selects by exact _data path; if no row matches, the size view keeps whatever text
            // its layout gives it.
            Cursor sizecursor = this.host.host.fragment.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_size"}, "_data=?", new String[]{((String) SongListFragment.songPaths.get(this.position)).toString()}, "title_key");
            if (sizecursor.moveToFirst()) {
                // File size in megabytes with two decimals
                NumberFormat formatter = NumberFormat.getNumberInstance();
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
                // Bytes to megabytes: 5242880 / 1048576.0 = 5.0, formatted in the default locale
                // with two decimals as 5.00, then MB is appended.
                sizsngtxt.setText(new StringBuilder(String.valueOf(formatter.format(Integer.parseInt(sizecursor.getString(0)) / 1048576.0))).append("MB").toString());
            }
            sizecursor.close();
            datetext.setText((CharSequence) SongListFragment.songTitles.get(this.position));
            locsngtxt.setText((CharSequence) SongListFragment.songPaths.get(this.position));
            dettarttxt.setText((CharSequence) SongListFragment.songArtists.get(this.position));
            dettxtalbm.setText((CharSequence) SongListFragment.songAlbums.get(this.position));
            // Pads to at least two digits: 3 becomes 03, while 120 stays 120.
            DecimalFormat formater = new DecimalFormat("00");
            // Whole minutes from milliseconds, not capped at 60: 225000 / 60000 = 3.
            String minutes = formater.format(Integer.parseInt((String) SongListFragment.songDurations.get(this.position)) / 60000);
            // Seconds within the minute: 225000 / 1000 = 225 and 225 % 60 = 45, so the text reads
            // 03 Minute 45 Seconds.
            String seconds = formater.format((Integer.parseInt((String) SongListFragment.songDurations.get(this.position)) / 1000) % 60);
            dursngtxt.setText(new StringBuilder(String.valueOf(minutes)).append(" Minute ").append(seconds).append(" Seconds").toString());
            smgdtldlgdsgn.show();
            // Dismissed after show, so an exception above leaves the menu open and shows no
            // details dialog.
            this.dialog.dismiss();
        } catch (Exception e3) {
        }
    }
}
