/*
 * View click handler that dismisses the NameRingtoneDialog it holds, and ignores any exception the
 * dismiss throws.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
	private NameRingtoneDialog dialog;

	DismissClickListener2(final NameRingtoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		try {
			this.dialog.dismiss();
		} catch (Exception ex) {
		}
	}
}
