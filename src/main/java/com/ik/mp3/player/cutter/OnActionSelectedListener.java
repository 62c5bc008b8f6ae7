/*
 * Callback that receives the action id of the tapped popup entry.
 */
package com.ik.mp3.player.cutter;

public abstract interface OnActionSelectedListener {
    public abstract void onItemSelected(int actionId);
}
