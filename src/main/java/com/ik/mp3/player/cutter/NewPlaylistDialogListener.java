/*
 * Create-playlist row of the playlist picker. A click builds a translucent form dialog with a name
 * field and create and cancel buttons, sized like the other menus to the screen width less 5%.
 * Create goes to CreatePlaylistListener2 with the name field, the song position and all three
 * dialogs. Cancel goes to CloseDialogsListener. Nothing is saved here; this method only wires the
 * actions.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

final class NewPlaylistDialogListener implements View.OnClickListener {
    /**
     * Package-visible so CreatePlaylistListener2 can reach the fragment through
     * host.host.host.host.
     */
    final AddToPlaylistListener host;
    private final int position;
    /**
     * Holds the song menu dialog, as AddToPlaylistListener passes it.
     */
    private final Dialog dialog;
    /**
     * Holds the playlist picker dialog, as AddToPlaylistListener passes it.
     */
    private final Dialog parentDialog;

    NewPlaylistDialogListener(AddToPlaylistListener host, int position, Dialog dialog, Dialog parentDialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public final void onClick(View v) {
        int width = 0;
        try {
            Display display = this.host.host.host.fragment.getActivity().getWindowManager().getDefaultDisplay();
            Point p = new Point();
            display.getSize(p);
            width = p.x - (p.x / 20);
        } catch (Exception e) {
        } catch (NoSuchMethodError e2) {
            // This fallback has no catch of its own, so a failure here propagates out of onClick.
            Display display2 = this.host.host.host.fragment.getActivity().getWindowManager().getDefaultDisplay();
            width = display2.getWidth() - (display2.getWidth() / 20);
        }
        Dialog alertplayt = new Dialog(this.host.host.host.fragment.getActivity(), R.style.Theme_Dialog_Translucent);
        alertplayt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertplayt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertplayt.setContentView(R.layout.crtplstdsgn);
        // The width is known before this point, so the layout is applied before show.
        alertplayt.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        Button create = (Button) alertplayt.findViewById(R.id.create);
        Button cancel = (Button) alertplayt.findViewById(R.id.cancel);
        EditText foldName = (EditText) alertplayt.findViewById(R.id.foldName);
        // Passes dialog and then parentDialog, so CreatePlaylistListener2 receives the menu as
        // playlistDialog and the picker as menuDialog.
        create.setOnClickListener(new CreatePlaylistListener2(this, foldName, this.position, alertplayt, this.dialog, this.parentDialog));
        cancel.setOnClickListener(new CloseDialogsListener(this, alertplayt, this.dialog));
        alertplayt.show();
    }
}
