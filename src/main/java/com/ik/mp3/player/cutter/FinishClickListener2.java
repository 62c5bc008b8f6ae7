/*
 * Click handler that only closes the selectfolder activity it was built with.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	private selectfolder activity;

	FinishClickListener2(final selectfolder activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.finish();
	}
}
