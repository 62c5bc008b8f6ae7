/*
 * Menu entry on the player display page that sends the current track as an audio stream through a
 * chooser, then collapses the menu.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareClickListener2 implements View.OnClickListener {
	private PlayerDispPage page;
	ShareClickListener2(PlayerDispPage activity) {
		page = activity;
	}

	public final void onClick(View view) {
		// share the current song's file, then close the menu
		try {
			Intent share = new Intent("android.intent.action.SEND");
			share.setType("audio/*");
			share.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition)));
			// createChooser makes the app picker appear on every share.
			page.startActivity(Intent.createChooser(share, "Share Sound File"));
			page.menuOpenState = 0;
			page.menuLayout.startAnimation(page.slideOutAnim);
			page.menuLayout.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
