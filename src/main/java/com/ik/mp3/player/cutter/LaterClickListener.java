/*
 * Records a "later" choice from a dialog and bumps two counters in shared preferences, then
 * dismisses the dialog, stops the playback services and finishes PlayerMainActivity. Everything
 * sits in one outer try, so a failed preference write skips dismissing, stopping and finishing.
 * Inside that try each step has its own catch, so a failing dismiss or service stop doesn't block
 * the rest.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class LaterClickListener implements View.OnClickListener {

    private PlayerMainActivity activity;
    private final Dialog dialog;

    LaterClickListener(PlayerMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The flags are the reverse of BackClickListener: laterclick is 1 and backclick is 0.
            activity.prefsEditor.putInt("laterclick", 1).commit();
            activity.prefsEditor.putInt("backclick", 0).commit();

            // enter1 is shared with BackClickListener and counts both choices, while later counts
            // only this one; with enter1=4 and later=1 stored, one click leaves 5 and 2.
            int enter = activity.prefs.getInt("enter1", 0);
            activity.prefsEditor.putInt("enter1", enter + 1).commit();

            int later = activity.prefs.getInt("later", 0);
            activity.prefsEditor.putInt("later", later + 1).commit();

            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }

            try {
                // A null mediaPlayer makes isPlaying throw, so the stop is skipped; a playing
                // track also keeps its service.
                if (!MainPlayService.mediaPlayer.isPlaying()) {
                    activity.stopService(new Intent(activity, MainPlayService.class));
                }
            } catch (Exception ignored) {
            }

            try {
                activity.stopService(new Intent(activity, previousService.class));
            } catch (Exception ignored) {
            }

            try {
                activity.stopService(new Intent(activity, forwardService.class));
            } catch (Exception ignored) {
            }

            try {
                activity.stopService(new Intent(activity, playpauseToggleService.class));
            } catch (Exception ignored) {
            }

            try {
                activity.stopService(new Intent(activity, mp3StopService.class));
            } catch (Exception ignored) {
            }

            // Unlike BackClickListener, finish still runs when dismiss throws, because dismiss has
            // its own catch here.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
