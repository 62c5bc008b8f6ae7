/*
 * Progress callback that ignores the fraction and always answers true; its constructor keeps
 * nothing from the thread it is given.
 */
package com.ik.mp3.player.cutter;

import com.soundfile.ProgressListener;

final class CancelProgressListener implements ProgressListener {
    CancelProgressListener(CutSaveThread cutSaveThread) {}

    @Override
    public final boolean reportProgress(final double fractionComplete) {
        return true;
    }
}
