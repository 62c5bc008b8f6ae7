/*
 * Records a "back" choice from a dialog in shared preferences, then dismisses the dialog, stops
 * the playback services and finishes PlayerMainActivity. The preference writes come first, and if
 * any of them throws the method returns at once, so the dialog stays open and no service is
 * stopped. Each service stop has its own try block, so one failing stop doesn't skip the others.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private PlayerMainActivity activity;
    private final Dialog dialog;

    BackClickListener(PlayerMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // laterclick and backclick are written as a pair, 0 and 1 here, the reverse of
            // LaterClickListener.
            activity.prefsEditor.putInt("laterclick", 0).commit();
            activity.prefsEditor.putInt("backclick", 1).commit();

            // enter1 counts these choices: a stored 2 becomes 3, and a missing key reads as 0 and
            // becomes 1.
            int enter = activity.prefs.getInt("enter1", 0);
            activity.prefsEditor.putInt("enter1", enter + 1).commit();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            dialog.dismiss();

            try {
                // If mediaPlayer is null, isPlaying throws and the empty catch skips this stop, so
                // MainPlayService is stopped only when a player exists and is idle.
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

            // finish runs even when a service stop failed, but a throwing dismiss skips it,
            // because dismiss sits directly in the outer try.
            activity.finish();
        } catch (Exception ignored) {
        }
    }
}
