// Stands in for the sound-file library (com.soundfile.SoundFile), which no registry serves; written
// from its callers (DecodeThread, CutSaveThread, wave). It reads MP3 (MPEG-1/2/2.5 Layer III
// frames) and PCM WAV files.
package com.soundfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sound cut into frames, with one level (0..255) per frame. MP3 frames are the file's own frames
 * (an encoder's Xing/Info header frame left out) and their level is the largest global_gain of their side information; WAV frames are runs of
 * 1152 samples (PCM, 8 to 32 bits) and their level comes from the samples' RMS.
 */
public class SoundFile {
    private static final int[][] MP3_BITRATES = {
        { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 },  // MPEG-1
        { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 },      // MPEG-2 and 2.5
    };
    private static final int[][] MP3_RATES = {
        { 44100, 48000, 32000 },  // MPEG-1
        { 22050, 24000, 16000 },  // MPEG-2
        { 11025, 12000, 8000 },   // MPEG-2.5
    };
    private static final int WAV_SAMPLES_PER_FRAME = 1152;

    private byte[] data;
    private boolean wav;
    private int sampleRate;
    private int samplesPerFrame;
    private int numFrames;
    private int[] frameOffsets = new int[64];
    private int[] frameLengths = new int[64];
    private int[] frameGains = new int[64];
    // WAV only
    private int channels;
    private int blockAlign;
    private int bitsPerSample;

    private SoundFile() {
    }

    /**
     * Reads the file at path. Returns null when its extension is not one of
     * AudioFileTypes.getSupportedExtensions(); throws IOException when the file cannot be read as
     * that type. When the listener returns false, reading stops and the frames read so far are
     * kept.
     */
    public static SoundFile create(String path, ProgressListener progressListener) throws IOException {
        String name = new File(path).getName().toLowerCase();
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1);
        boolean supported = false;
        for (String s : AudioFileTypes.getSupportedExtensions()) {
            if (s.equals(extension)) {
                supported = true;
            }
        }
        if (!supported) {
            return null;
        }
        SoundFile soundFile = new SoundFile();
        soundFile.data = readAll(new File(path));
        if (extension.equals("wav")) {
            soundFile.readWav(progressListener);
        } else {
            soundFile.readMp3(progressListener);
        }
        return soundFile;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        int[] gains = new int[numFrames];
        System.arraycopy(frameGains, 0, gains, 0, numFrames);
        return gains;
    }

    /**
     * Writes frames [startFrame, startFrame + numFrames) to out as a file of the same kind: MP3
     * frames are copied whole; a WAV gets a new header and the PCM slice.
     */
    public void writeFile(File out, int startFrame, int numFrames) throws IOException {
        if (startFrame < 0) {
            startFrame = 0;
        }
        int endFrame = Math.min(startFrame + numFrames, this.numFrames);
        OutputStream os = new FileOutputStream(out);
        try {
            if (wav) {
                int from = frameOffsets[Math.min(startFrame, this.numFrames - 1)];
                int to = endFrame > startFrame ? frameOffsets[endFrame - 1] + frameLengths[endFrame - 1] : from;
                os.write(wavHeader(to - from));
                os.write(data, from, to - from);
            } else {
                for (int i = startFrame; i < endFrame; i++) {
                    os.write(data, frameOffsets[i], frameLengths[i]);
                }
            }
        } finally {
            os.close();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream((int) Math.max(file.length(), 16));
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    private void addFrame(int offset, int length, int gain) {
        if (numFrames == frameOffsets.length) {
            int[] o = new int[numFrames * 2];
            int[] l = new int[numFrames * 2];
            int[] g = new int[numFrames * 2];
            System.arraycopy(frameOffsets, 0, o, 0, numFrames);
            System.arraycopy(frameLengths, 0, l, 0, numFrames);
            System.arraycopy(frameGains, 0, g, 0, numFrames);
            frameOffsets = o;
            frameLengths = l;
            frameGains = g;
        }
        frameOffsets[numFrames] = offset;
        frameLengths[numFrames] = length;
        frameGains[numFrames] = gain;
        numFrames++;
    }

    private int u8(int pos) {
        return data[pos] & 0xff;
    }

    /** Reads count bits (count <= 24) starting bit bitPos after byte pos. */
    private int bits(int pos, int bitPos, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int b = bitPos + i;
            value = (value << 1) | ((u8(pos + b / 8) >> (7 - b % 8)) & 1);
        }
        return value;
    }

    private void readMp3(ProgressListener listener) throws IOException {
        int pos = 0;
        // An ID3v2 tag: "ID3", version, flags, then a 4 x 7-bit size; a footer adds 10 bytes.
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((u8(6) & 0x7f) << 21 | (u8(7) & 0x7f) << 14 | (u8(8) & 0x7f) << 7 | (u8(9) & 0x7f));
            if ((u8(5) & 0x10) != 0) {
                pos += 10;
            }
        }
        while (pos + 4 <= data.length) {
            int h = u8(pos) << 24 | u8(pos + 1) << 16 | u8(pos + 2) << 8 | u8(pos + 3);
            int version = (h >> 19) & 3;      // 0 MPEG-2.5, 2 MPEG-2, 3 MPEG-1
            int layer = (h >> 17) & 3;        // 1 Layer III
            int bitrateIndex = (h >> 12) & 15;
            int rateIndex = (h >> 10) & 3;
            if ((h & 0xffe00000) != 0xffe00000 || version == 1 || layer != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int rate = MP3_RATES[mpeg1 ? 0 : version == 2 ? 1 : 2][rateIndex];
            int bitrate = MP3_BITRATES[mpeg1 ? 0 : 1][bitrateIndex] * 1000;
            int padding = (h >> 9) & 1;
            int length = (mpeg1 ? 144 : 72) * bitrate / rate + padding;
            if (pos + length > data.length) {
                break;
            }
            boolean mono = ((h >> 6) & 3) == 3;
            int nch = mono ? 1 : 2;
            int side = pos + 4 + (((h >> 16) & 1) == 0 ? 2 : 0);
            // Side information: main_data_begin and private bits, scfsi (MPEG-1), then per granule
            // and channel part2_3_length (12 bits), big_values (9) and global_gain (8), 59 bits
            // per channel in MPEG-1 and 63 in MPEG-2.
            int bit = mpeg1 ? 9 + (mono ? 5 : 3) + 4 * nch : 8 + (mono ? 1 : 2);
            int granules = mpeg1 ? 2 : 1;
            int perChannel = mpeg1 ? 59 : 63;
            int gain = 0;
            for (int gr = 0; gr < granules; gr++) {
                for (int ch = 0; ch < nch; ch++) {
                    int at = bit + (gr * nch + ch) * perChannel + 21;
                    if (side + (at + 8) / 8 < data.length) {
                        gain = Math.max(gain, bits(side, at, 8));
                    }
                }
            }
            // The encoder's Xing or "Info" header, after the first frame's side information,
            // makes that frame a header with no sound: it is skipped.
            int tag = side + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            if (numFrames == 0 && tag + 4 <= data.length
                    && ("Xing".equals(new String(data, tag, 4, "US-ASCII")) || "Info".equals(new String(data, tag, 4, "US-ASCII")))) {
                pos += length;
                continue;
            }
            if (numFrames == 0) {
                sampleRate = rate;
                samplesPerFrame = mpeg1 ? 1152 : 576;
            }
            addFrame(pos, length, gain);
            pos += length;
            if (listener != null && !listener.reportProgress((double) pos / data.length)) {
                return;
            }
        }
        if (numFrames == 0) {
            throw new IOException("No MP3 frames found");
        }
    }

    private void readWav(ProgressListener listener) throws IOException {
        if (data.length < 12 || !new String(data, 0, 4, "US-ASCII").equals("RIFF")
                || !new String(data, 8, 4, "US-ASCII").equals("WAVE")) {
            throw new IOException("Not a WAV file");
        }
        wav = true;
        int pos = 12;
        int dataStart = -1;
        int dataLength = 0;
        while (pos + 8 <= data.length) {
            String id = new String(data, pos, 4, "US-ASCII");
            int size = le(pos + 4, 4);
            if (id.equals("fmt ")) {
                int format = le(pos + 8, 2);
                if (format != 1 && format != 0xfffe) {
                    throw new IOException("Only PCM WAV files are read");
                }
                channels = le(pos + 10, 2);
                sampleRate = le(pos + 12, 4);
                blockAlign = le(pos + 20, 2);
                bitsPerSample = le(pos + 22, 2);
            } else if (id.equals("data")) {
                dataStart = pos + 8;
                dataLength = Math.min(size, data.length - dataStart);
                break;
            }
            pos += 8 + size + (size & 1);
        }
        if (dataStart < 0 || blockAlign == 0 || bitsPerSample % 8 != 0 || bitsPerSample > 32) {
            throw new IOException("Unsupported WAV file");
        }
        samplesPerFrame = WAV_SAMPLES_PER_FRAME;
        int frameBytes = WAV_SAMPLES_PER_FRAME * blockAlign;
        for (int offset = 0; offset < dataLength; offset += frameBytes) {
            int length = Math.min(frameBytes, dataLength - offset);
            length -= length % blockAlign;
            if (length == 0) {
                break;
            }
            double sum = 0;
            int count = 0;
            for (int p = dataStart + offset; p < dataStart + offset + length; p += bitsPerSample / 8) {
                // 8-bit samples are unsigned; wider ones are signed, and their top 16 bits are used.
                int sample = bitsPerSample == 8 ? (u8(p) - 128) << 8 : (short) le(p + bitsPerSample / 8 - 2, 2);
                sum += (double) sample * sample;
                count++;
            }
            int gain = (int) (Math.sqrt(sum / count) / 128);
            addFrame(dataStart + offset, length, Math.min(gain, 255));
            if (listener != null && !listener.reportProgress((double) (offset + length) / dataLength)) {
                return;
            }
        }
    }

    private int le(int pos, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = (value << 8) | u8(pos + i);
        }
        return value;
    }

    private byte[] wavHeader(int dataLength) {
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putLe(h, 4, 36 + dataLength);
        putAscii(h, 8, "WAVEfmt ");
        putLe(h, 16, 16);
        h[20] = 1;                      // PCM
        h[22] = (byte) channels;
        putLe(h, 24, sampleRate);
        putLe(h, 28, sampleRate * blockAlign);
        h[32] = (byte) blockAlign;
        h[34] = (byte) bitsPerSample;
        putAscii(h, 36, "data");
        putLe(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int pos, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[pos + i] = (byte) s.charAt(i);
        }
    }

    private static void putLe(byte[] b, int pos, int value) {
        for (int i = 0; i < 4; i++) {
            b[pos + i] = (byte) (value >> (8 * i));
        }
    }
}
