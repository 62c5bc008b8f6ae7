/*
 * Opens a borderless about dialog that shows a bundled HTML page in a WebView sized from the
 * display. Sizing runs first. If no fallback size can be read either, the method returns and shows
 * no dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

final class ShowAboutDialogListener implements View.OnClickListener {
	private settings activity;

	ShowAboutDialogListener(final settings activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// If measuring throws an ordinary exception, both sizes stay 0 and the dialog is still
		// built with that layout.
		int x = 0;
		int y = 0;
		try {
			final Display defaultDisplay = this.activity.getWindowManager()
					.getDefaultDisplay();
			final Point size = new Point();
			defaultDisplay.getSize(size);
			// Each side loses a twentieth by integer division. For example, a 1080 by 1920 display
			// gives 1026 by 1824.
			x = size.x - size.x / 20;
			y = size.y - size.y / 20;
		} catch (Exception ex) {
		} catch (NoClassDefFoundError noClassDefFoundError) {
			// Platforms without Display.getSize fall back to the full display size
			try {
				final Display defaultDisplay = this.activity.getWindowManager()
						.getDefaultDisplay();
				x = defaultDisplay.getWidth();
				y = defaultDisplay.getHeight();
			} catch (Exception | NoSuchMethodError fallbackError) {
				return;
			}
		} catch (NoSuchMethodError noSuchMethodError) {
			// A missing method is handled the same way as a missing class: the full width and
			// height are used, or no dialog is shown.
			try {
				final Display defaultDisplay = this.activity.getWindowManager()
						.getDefaultDisplay();
				x = defaultDisplay.getWidth();
				y = defaultDisplay.getHeight();
			} catch (Exception | NoSuchMethodError fallbackError) {
				return;
			}
		}
		try {
			final Dialog dialog = new Dialog(this.activity);
			// FEATURE_NO_TITLE must be requested before setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.about_box);
			dialog.getWindow().setLayout(x, y);
			final WebView webView = (WebView) dialog
					.findViewById(R.id.textView178);
			webView.setPadding(0, 0, 0, 0);
			// JavaScript is enabled for the asset page. A background colour of 0 makes the WebView
			// transparent over the transparent window.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl("file:///android_asset/aboutplayer.html");
			webView.setBackgroundColor(0);
			// Any failure while building or showing the dialog is ignored.
			dialog.show();
		} catch (Exception ex2) {
		} catch (NoSuchMethodError noSuchMethodError2) {
		}
	}
}
