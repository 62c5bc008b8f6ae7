/*
 * Posted by DecodeThread when SoundFile.create returns null. It shows the extension message under
 * the UnsupportedExtension tag with a new Exception that has no message, and drops any failure.
 */
package com.ik.mp3.player.cutter;

final class UnsupportedExtensionNotifier implements Runnable {
    private final String message;
    private DecodeThread owner;

    UnsupportedExtensionNotifier(DecodeThread owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            mp3CutterActivity.showError(owner.activity, "UnsupportedExtension", message, new Exception());
        } catch (Exception ignored) { }
    }
}
