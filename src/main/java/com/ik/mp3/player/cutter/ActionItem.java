/*
 * Immutable holder whose three fields are set once in the constructor and afterwards only read
 * back through the getters.
 */
package com.ik.mp3.player.cutter;

import android.graphics.drawable.Drawable;

/**
 * One entry of the action popup: its id, title and icon.
 */
public class ActionItem {
    private final int actionId;
    private final String title;
    private final Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return this.title;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    /**
     * Returns the id exactly as passed in; nothing here checks that ids differ between entries.
     */
    public int getActionId() {
        return this.actionId;
    }
}
