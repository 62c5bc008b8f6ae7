/*
 * Opens a dialog asking for a new playlist name for the song at position, sized to nearly the full
 * screen width. The width comes from Display.getSize, or from the older getWidth when getSize is
 * missing and throws NoSuchMethodError. The save button gets a SavePlaylistClickListener that
 * holds this object, the name field, the position and all three dialogs; cancel gets a
 * DismissBothDialogsClick with the input and list dialogs. The chain
 * parentHolder.parent.adapter.display supplies the Activity used both for the window manager and
 * as the dialog context.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

final class PlaylistDialogShower implements View.OnClickListener {

    /**
     * Package-visible so that SavePlaylistClickListener can reach the Activity through it for its
     * toasts.
     */
    final AddToPlaylistClickListener parentHolder;
    /**
     * Song index passed on to SavePlaylistClickListener, which reads that song's fields with it.
     */
    private final int position;
    private final Dialog listDialog;
    private final Dialog menuDialog;

    PlaylistDialogShower(AddToPlaylistClickListener holder, int position, Dialog listDialog, Dialog menuDialog) {
        this.parentHolder = holder;
        this.position = position;
        this.listDialog = listDialog;
        this.menuDialog = menuDialog;
    }

    @Override
    public final void onClick(View view) {
        // If the first attempt throws an ordinary Exception, its catch is empty and dialogWidth
        // stays 0 for setLayout.
        int dialogWidth = 0;
        try {
            Display display = parentHolder.parent.adapter.display.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Dialog spans the screen width minus a 5% margin
            dialogWidth = width - (size.x / 20);
        } catch (Exception e) {
        } catch (NoSuchMethodError e) {
            // The getWidth fallback applies the same 5% margin; if it also fails, the method
            // returns and no dialog opens.
            try {
                Display display = parentHolder.parent.adapter.display.getWindowManager().getDefaultDisplay();
                dialogWidth = display.getWidth() - (display.getWidth() / 20);
            } catch (Exception ignored) {
                return;
            }
        }

        try {
            // The transparent theme, the missing title and the transparent window background leave
            // only the layout's own views visible.
            Dialog inputDialog = new Dialog(this.parentHolder.parent.adapter.display, R.style.Theme_Transparent);
            inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            inputDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            inputDialog.setContentView(R.layout.popup_add_to_playlist);

            // The width is applied after setContentView, and the height wraps the content.
            inputDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);

            Button savePlaylistButton = (Button) inputDialog.findViewById(R.id.playlistSave2);
            Button cancelSaveButton = (Button) inputDialog.findViewById(R.id.playlistCancel2);
            EditText nameInput = (EditText) inputDialog.findViewById(R.id.playlistNameInput2);

            // Save gets all three dialogs so it can close the whole chain on success, while cancel
            // gets only the input and list dialogs.
            savePlaylistButton.setOnClickListener(new SavePlaylistClickListener(this, nameInput, position, inputDialog, listDialog, menuDialog));
            cancelSaveButton.setOnClickListener(new DismissBothDialogsClick(this, inputDialog, listDialog));
            inputDialog.show();
        } catch (Exception ignored) {
        }
    }
}
