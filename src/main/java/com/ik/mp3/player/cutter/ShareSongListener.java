/*
 * Share action of the song menu. It finds the song's path by title and opens a system chooser for
 * an audio SEND intent carrying a file URI built from that path. The menu closes only if the
 * chooser starts without an exception.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareSongListener implements View.OnClickListener {
    private final ListItem track;
    private final Dialog dialog;
    private SongOptionsListener host;

    ShareSongListener(SongOptionsListener host, ListItem track, Dialog dialog) {
        this.host = host;
        this.track = track;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // With no title match indexOf gives -1, the get below throws, and the catch leaves the
            // menu open.
            int index = SongListFragment.songTitles.indexOf(this.track.getTitle());
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("audio/*");
            // The stream is a file-scheme URI made by prefixing the raw path string, not a content
            // URI.
            share.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + ((String) SongListFragment.songPaths.get(index))));
            this.host.host.fragment.startActivity(Intent.createChooser(share, "Share Sound File"));
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
