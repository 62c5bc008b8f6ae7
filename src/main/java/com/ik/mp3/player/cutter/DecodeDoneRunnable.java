/*
 * Posted by DecodeThread after a successful load; runs onDecodeDone for the thread's activity on
 * the handler's thread.
 */
package com.ik.mp3.player.cutter;

final class DecodeDoneRunnable implements Runnable {
    private DecodeThread owner;

    DecodeDoneRunnable(DecodeThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        mp3CutterActivity.onDecodeDone(owner.activity);
    }
}
