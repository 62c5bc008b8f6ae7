/*
 * Click handler that opens a borderless, transparent new-playlist dialog almost as wide as the
 * screen. It first reads the screen width through the window manager of the host's page and takes
 * off a twentieth. It then inflates the new_playlist_dialog layout, attaches a
 * PlaylistSaveClickListener to the save button and a DialogCancelListener3 to the cancel button,
 * and shows the dialog. The save listener receives both the new dialog and the dialog this handler
 * was built with, so a successful save closes both.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

final class NewPlaylistDialogListener3 implements View.OnClickListener {
    private final Dialog dialog;
    final PlaylistPickerListener host;

     NewPlaylistDialogListener3 ( PlaylistPickerListener host, Dialog dialog ) { this.host = host; this.dialog = dialog; }

     @Override
     public final void onClick(View view ) {
    	 // Stays 0 if the first size lookup throws an Exception, because that catch does nothing;
    	 // setLayout then gets a width of 0.
    	 int dialogWidth=0;
     try
     {
		 	Display display = host.page.getWindowManager().getDefaultDisplay();
	    	Point size = new Point();
	    	
                     display.getSize(size);
			int width = size.x;
			 // The dialog width is the screen width less a twentieth; for
			 // example, 720 px gives 720 - 36 = 684.
			 dialogWidth = width/20;
			dialogWidth = width-dialogWidth;
     }
     catch(Exception ex){}
        catch(java.lang.NoSuchMethodError mnbbm)
        {
            // Display.getSize is not available, fall back to getWidth
            try
            {
                Display display = host.page.getWindowManager().getDefaultDisplay();
                // On this path the whole method returns without showing anything if the fallback
                // also throws.
                dialogWidth =   display.getWidth();
                // Same one-twentieth reduction as above; for example, 480 - 24 = 456.
                dialogWidth=dialogWidth-dialogWidth/20;
            }
            catch(Exception exm){ return; }
        }
     
     try
     {
        final Dialog dialog = new Dialog(host.page, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.new_playlist_dialog);
        // Width comes from the screen calculation; the height wraps the inflated content.
        dialog.getWindow().setLayout(dialogWidth, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        Button saveButton = (Button) dialog.findViewById(R.id.saveButton);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
        EditText editText = (EditText) dialog.findViewById(R.id.playlistFieldNew);
        
        // this.dialog is the dialog this handler was constructed with, passed along so that saving
        // can close it as well.
        saveButton.setOnClickListener(new PlaylistSaveClickListener(this, editText, dialog, this.dialog));
        cancelButton.setOnClickListener(new DialogCancelListener3(this, dialog));

        dialog.show();
     }
     catch(Exception mnm){}
     }
     }
