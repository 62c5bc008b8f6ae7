// Stands in for the sound-file library's list of readable file types (com.soundfile.AudioFileTypes),
// which no registry serves; written from its caller (mp3selectactivity).
package com.soundfile;

/**
 * The extensions, without the dot, that SoundFile.create reads.
 */
public final class AudioFileTypes {
    private AudioFileTypes() {
    }

    public static String[] getSupportedExtensions() {
        return new String[] { "mp3", "wav" };
    }
}
