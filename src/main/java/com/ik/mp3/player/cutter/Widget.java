package com.ik.mp3.player.cutter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RemoteViews;

/**
 * Home-screen widget. Its buttons start the same services as the notification (previous,
 * play/pause, next) plus RandomService (repeat) and ShuffleService; the body opens
 * PlayerMainActivity. The shown song, art and modes come from "myPrefsKey".
 */
public class Widget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        setupWidgets(context, appWidgetManager);
    }

    /**
     * Called before a change. Every update rebinds the buttons, so this is a full update.
     */
    public static void setupWidgets(Context context, AppWidgetManager appWidgetManager) {
        updateWidgets(context, appWidgetManager);
    }

    /**
     * Called after a change: shows the last song, its art, the play/pause state of
     * MainPlayService's player and the repeat and shuffle modes, with the buttons bound.
     */
    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager) {
        SharedPreferences prefs = context.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        views.setOnClickPendingIntent(R.id.widget_previous, PendingIntent.getService(context, 0, new Intent(context, previousService.class), flags));
        views.setOnClickPendingIntent(R.id.widget_play, PendingIntent.getService(context, 0, new Intent(context, playpauseToggleService.class), flags));
        views.setOnClickPendingIntent(R.id.widget_next, PendingIntent.getService(context, 0, new Intent(context, forwardService.class), flags));
        views.setOnClickPendingIntent(R.id.widget_repeat, PendingIntent.getService(context, 0, new Intent(context, RandomService.class), flags));
        views.setOnClickPendingIntent(R.id.widget_shuffle, PendingIntent.getService(context, 0, new Intent(context, ShuffleService.class), flags));
        views.setOnClickPendingIntent(R.id.widget_body, PendingIntent.getActivity(context, 0, new Intent(context, PlayerMainActivity.class), flags));

        views.setTextViewText(R.id.widget_title, prefs.getString("songNameLast", ""));
        views.setTextViewText(R.id.widget_artist, prefs.getString("artistNameLast", ""));
        // "0" is the stored marker for no album art.
        if (!prefs.getString("albumart", "0").equals("0")) {
            views.setImageViewUri(R.id.widget_art, Uri.parse(prefs.getString("albumart", "0")));
        } else {
            views.setImageViewResource(R.id.widget_art, R.drawable.artimage_normal_thump_small);
        }
        boolean playing = false;
        try {
            playing = MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying();
        } catch (Exception e) {
        }
        views.setImageViewResource(R.id.widget_play, playing ? R.drawable.pause : R.drawable.play);
        switch (prefs.getInt("repeat", 1)) {
            case 2:
                views.setImageViewResource(R.id.widget_repeat, R.drawable.repeat_all_button);
                break;
            case 3:
                views.setImageViewResource(R.id.widget_repeat, R.drawable.repeat_one_button);
                break;
            default:
                views.setImageViewResource(R.id.widget_repeat, R.drawable.repeat_on_button);
                break;
        }
        views.setImageViewResource(R.id.widget_shuffle, prefs.getInt("shuffle", 0) == 0 ? R.drawable.shuffle_button : R.drawable.shuffle_selected_button);

        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, Widget.class)), views);
    }
}
