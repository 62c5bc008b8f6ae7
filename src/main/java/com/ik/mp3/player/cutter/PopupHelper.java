/*
 * Wraps a PopupWindow whose content is set through setView; configure prepares the window before
 * it is shown, and dismissPopup closes it. The constructor installs a PopupTouchListener that
 * dismisses the window on outside touches through the protected popupWindow field.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {

	protected WindowManager windowManager;
	protected PopupWindow popupWindow;
	private Drawable background = null;
	private View contentView;

	public PopupHelper(Context context) {

		popupWindow = new PopupWindow(context);
		/**
		 * Dismiss the popup on outside touches.
		 */
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Make sure everything is ready prior to showing the PopupWindow.
	 */
	protected final void configure() {
		// configure requires setView to have been called with a non-null view first; otherwise it
		// throws IllegalStateException.
		if (contentView != null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			/*
			 * Size the PopupWindow to its content.
			 */
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
			// Outside-touchable lets touches outside the popup reach the interceptor as
			// ACTION_OUTSIDE events.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setContentView(contentView);
		} else {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
	}


	protected void onDismiss() {
	}

	public final void setView(final View view) {

		contentView = view;

		popupWindow.setContentView(view);
		
	}

	public final void dismissPopup() {
		try {
			popupWindow.dismiss();
		} catch (Exception e) {
		}
	}
}
