/*
 * Launches the app's launcher activity under Robolectric on the music folder handed to Host, then
 * reports what the first screen shows. start builds the activity from the manifest's launch intent
 * and calls settle so background loading can finish. It then prints the tab titles and the rows of
 * the open tab's list, and saves a PNG of the window. settle and quiet drive the main looper while
 * AsyncTask work drains, and rows uses views to walk the view tree.
 */
package com.ik.mp3.player.cutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the app as Android does, through the manifest's launcher intent, after the
 * host's part (Host). Run it with the README's start command; -Dmusic=DIR picks the music folder
 * (default: samples/), -Dscreen=FILE the PNG (default: target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // An empty or unset property means the bundled samples are used instead of a given folder.
        String music = System.getProperty("music", "");
        Host.install(music.isEmpty() ? Host.samples() : new File(music));
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, so
        // the next line would throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        StringBuilder tabs = new StringBuilder("Tabs:");
        // The current tab is wrapped in brackets and the others get two leading spaces, e.g.
        // "Tabs:  A [B]  C".
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            tabs.append(i == pager.getCurrentItem() ? " [" : "  ").append(pager.getAdapter().getPageTitle(i))
                    .append(i == pager.getCurrentItem() ? "]" : "");
        System.out.println(tabs);
        System.out.println("Rows of the open tab:");
        for (String row : rows(activity, pager))
            System.out.println("  " + row);

        View screen = activity.getWindow().getDecorView();
        // setup() has already laid out the decor view; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    /** Lets the app's background loading finish and its results reach the screen. */
    static void settle() throws InterruptedException {
        // Each of the 20 rounds gives worker threads 50 ms of real time, then moves the looper's
        // clock 100 ms so posted and delayed messages run. That is 2 s of virtual time before
        // quiet.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        quiet();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Waits (10 s at most) until the app's AsyncTasks are done, running what they post; the clock stands. */
    static void quiet() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        // Two calm polls in a row are needed, so a task queued just after one empty check resets
        // the count. Busy, busy, calm, calm ends after four polls, about 80 ms; the deadline ends
        // the loop even if the pool never drains.
        for (int calm = 0; calm < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // idle() runs only messages already due, so virtual time does not advance here.
            shadowOf(Looper.getMainLooper()).idle();
            calm = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? calm + 1 : 0;
        }
    }

    /** The text of each row the open tab's list shows. */
    static List<String> rows(Activity activity, ViewPager pager) {
        List<String> rows = new ArrayList<String>();
        ListView list = null;
        // The child whose left edge equals the pager's scroll offset is the page in view. If it
        // holds several shown ListViews, the last one in walk order wins.
        for (int p = 0; p < pager.getChildCount(); p++)
            if (pager.getChildAt(p).getLeft() == pager.getScrollX())
                for (View v : views(pager.getChildAt(p)))
                    if (v instanceof ListView && v.isShown())
                        list = (ListView) v;
        if (list == null)
            return rows;
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            // Only shown, non-empty TextViews count, joined by " | ". A row with none is added as
            // an empty string.
            for (View v : views(list.getChildAt(i)))
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
                    row.append(row.length() > 0 ? " | " : "").append(((TextView) v).getText());
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Pre-order, depth-first list of root and all its descendants, with each parent before its
     * children.
     */
    static List<View> views(View root) {
        List<View> all = new ArrayList<View>();
        all.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
        return all;
    }
}
