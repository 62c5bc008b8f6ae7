/*
 * Handles a tap on one popup entry. It passes the entry's action id to the popup's listener when
 * one is set, marks the popup as selected and then dismisses it.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ActionItemClickListener implements View.OnClickListener {
    private ActionPopupWindow popup;
    private final int position;
    private final int actionId;
    
    ActionItemClickListener(ActionPopupWindow popupWindow, int position, int actionId) {
        this.popup = popupWindow;
        this.position = position;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        if (this.popup.listener != null) {
            this.popup.listener.onItemSelected(this.actionId);
        }
        this.popup.getItem(this.position);
        this.popup.itemSelected = true;
        this.popup.dismissPopup();
    }   
}
