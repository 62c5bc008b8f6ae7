package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Click handler for one playlist row; owner, item and row position are fixed when the listener is
 * created.
 */
final class PlaylistOpenListener implements View.OnClickListener{
    private final int position;
    private final ListItem item;
    final SongListAdapter3 owner;
    
    PlaylistOpenListener(SongListAdapter3 owner, ListItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        try {
            // The last entry of the list opens the "new playlist" dialog instead of a playlist
            if (this.item.getName().equals(this.owner.fragment.getResources().getString(R.string.str_userplaylist))) {
                // Dialog width is 95% of the screen: for 1080 px, 1080 - 1080/20 = 1080 - 54 =
                // 1026. If the lookup throws an Exception, width stays 0.
                int width = 0;
                // NoSuchMethodError is an Error, not an Exception, so the first catch never takes
                // it and the second one runs the fallback.
                try {
                    Display display = this.owner.fragment.getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int screenWidth = size.x;
                    width = size.x / 20;
                    width = screenWidth - width;
                } catch (Exception ex) {
                } catch (NoSuchMethodError ex2) {
                    // Older platforms have no Display.getSize
                    @SuppressWarnings("deprecation")
					Display display = this.owner.fragment.getActivity().getWindowManager().getDefaultDisplay();
                    width = display.getWidth() - (display
                            .getWidth() / 20);
                }


                final Dialog dialog = new Dialog(this.owner.fragment.getActivity(), R.style.Theme_RoundedDialog);
                // Window.FEATURE_NO_TITLE has to be requested before
                // setContentView, or the platform throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Fully transparent, so only the layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.compact_input_box);
                // Height WRAP_CONTENT, so the dialog is only as tall as the input box.
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                Button okButton = (Button) dialog.findViewById(R.id.input_ok);
                Button cancelButton = (Button) dialog.findViewById(R.id.input_cancel);
                EditText playlistName = (EditText) dialog.findViewById(R.id.input_field);
                // Both buttons get the dialog so they can dismiss it; the OK handler also reads
                // playlistName.
                okButton.setOnClickListener(new CreatePlaylistListener(this, playlistName, dialog));
                cancelButton.setOnClickListener(new DialogCancelListener2(this, dialog));
                dialog.show();
            } else {
                SongDatabaseFragment.lastIndex = 1;
                // Opens the chosen playlist, passing its row index as "select" and its name
                // as "name".
                Intent intent = new Intent(this.owner.fragment.getActivity(), playlistSongsDisp.class);
                intent.putExtra("select", this.position);
                intent.putExtra("name", this.item.getName());
                this.owner.fragment.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure is only printed; the click then does nothing.
            e.printStackTrace();
        }
    }
}
