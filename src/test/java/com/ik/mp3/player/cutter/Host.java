package com.ik.mp3.player.cutter;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The host's part, done where Android's system would do it: inside a running Robolectric
 * environment, before the app starts.
 */
public final class Host {
    /**
     * Copies folder into external storage's Music folder (so deleting and renaming act on the
     * copies), registers the media-store stand-in for authority "media", fills it from the
     * copies and tells Robolectric's media player each file's real duration.
     */
    public static void install(File folder) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        Path from = folder.toPath();
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(from)) {
            paths = walk.collect(Collectors.toList());
        }
        for (Path path : paths) {
            Path to = music.toPath().resolve(from.relativize(path).toString());
            if (Files.isDirectory(path))
                Files.createDirectories(to);
            else
                Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
        }
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        store.scan(music);
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_data", "duration" }, null, null, null);
        while (c.moveToNext())
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getString(0)), new ShadowMediaPlayer.MediaInfo(c.getInt(1), 0));
        c.close();
    }

    /** The sample audio the project ships (samples/ of the project folder). */
    public static File samples() {
        return new File(System.getProperty("user.dir"), "samples");
    }
}
