/*
 * Posted by PlayerPrepareThread when preparing the player throws an IOException. On the handler's
 * thread it shows the read_error text under the ReadError tag and drops any exception from
 * showError.
 */
package com.ik.mp3.player.cutter;

import java.io.IOException;

final class ReadErrorNotifier implements Runnable {
    private final IOException error;
    private PlayerPrepareThread owner;

    ReadErrorNotifier(PlayerPrepareThread owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            mp3CutterActivity.showError(owner.activity, "ReadError",
                    owner.activity.getResources().getText(R.string.read_error),
                    error);
        } catch (Exception ignored) { }
    }
}
