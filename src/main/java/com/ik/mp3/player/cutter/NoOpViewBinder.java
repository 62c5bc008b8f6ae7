/*
 * Cursor view binder that returns false for every view, so SimpleCursorAdapter always falls back
 * to its own default binding.
 */
package com.ik.mp3.player.cutter;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

final class NoOpViewBinder implements SimpleCursorAdapter.ViewBinder
{
    NoOpViewBinder(mp3selectactivity activity) {
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        return false;
    }
}
