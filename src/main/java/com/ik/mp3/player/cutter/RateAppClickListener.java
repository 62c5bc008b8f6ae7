/*
 * Handles the rate button of a dialog: it sets the rate flag and opens the app's store page
 * through a VIEW intent on a market: URI built from the package name. It then dismisses the dialog
 * and stops the playback services. If the flag write or startActivity throws, for instance when no
 * app handles the URI, the method returns before dismissing, so the dialog stays open. Unlike the
 * back and later listeners, it does not finish the activity.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener {

    private PlayerMainActivity activity;
    private final Dialog dialog;

    RateAppClickListener(PlayerMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // rate is committed before the launch, so it stays 1 even if the launch then fails.
            activity.prefsEditor.putInt("rate", 1).commit();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }

        try {
            // A null mediaPlayer makes isPlaying throw and skips this stop; a playing track keeps
            // its service.
            if (!MainPlayService.mediaPlayer.isPlaying()) {
                activity.stopService(new Intent(activity, MainPlayService.class));
            }
        } catch (Exception ignored) {
        }

        try {
            // Each stop has its own catch, so one failure doesn't skip the remaining ones.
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
    }
}
