// Stands in for the sound-file library's progress callback (com.soundfile.ProgressListener), which
// no registry serves; written from its callers (SeekProgressListener, CancelProgressListener).
package com.soundfile;

/**
 * Told how far SoundFile.create has read; returning false stops the reading.
 */
public interface ProgressListener {
    boolean reportProgress(double fractionComplete);
}
