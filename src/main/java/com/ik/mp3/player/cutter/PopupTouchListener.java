/*
 * Touch interceptor that dismisses the owning helper's popup on a touch outside it and consumes
 * that event; any other event returns false and is handled normally.
 */
package com.ik.mp3.player.cutter;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
	private PopupHelper popupHelper;

	PopupTouchListener(PopupHelper popupHelper) {
		this.popupHelper = popupHelper;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		boolean result = false;
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			try {
				this.popupHelper.popupWindow.dismiss();
			} catch (final Exception e) {
			}

			result = true;
		}

		return result;
	}
}
