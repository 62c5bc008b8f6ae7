/*
 * Stands in for Android's media provider (authority "media", the MediaStore). Under Robolectric
 * nothing answers MediaStore URIs, so the host registers this provider and fills it from a folder
 * of audio files (scan). It keeps the audio rows in SQLite and derives albums, genres and genre
 * members from them; content://media/<volume>/audio/albumart/<album_id> is served from the
 * embedded artwork of the album's files. Tags and durations are read with jaudiotagger. Deleting
 * rows leaves their files on disk: the app deletes a file itself where it means to.
 */
package android.provider.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves the audio rows under either volume: each URI is matched to a code, and tables() turns it
 * into a sub-select of the audio table limited to that volume, into which where() adds the id from
 * the path. Albums and genres are not stored tables. They are grouped from the audio rows by
 * album_id and genre_id, which keys() takes from the album_ids and genre_ids name tables whenever
 * a row is inserted or updated. Only audio rows can be written, and deleting an album deletes the
 * rows of its songs. openFile looks up the album's rows and writes the first embedded picture it
 * finds to the cache folder before opening it.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int MEDIA = 1;
    private static final int MEDIA_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ALBUMS_ID = 4;
    private static final int GENRES = 5;
    private static final int GENRES_ID = 6;
    private static final int MEMBERS = 7;
    private static final int ALBUMART = 8;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media", MEDIA);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/media/#", MEDIA_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/albums", ALBUMS);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/genres", GENRES);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/genres/#", GENRES_ID);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/genres/#/members", MEMBERS);
        MATCHER.addURI(MediaStore.AUTHORITY, "*/audio/albumart/#", ALBUMART);
    }

    private static final String[] AUDIO_EXTENSIONS = { "mp3", "wav", "ogg", "flac", "m4a", "aac", "amr" };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // name null: the store lives in memory, fresh for each run.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT NOT NULL,"
                        + " _data TEXT, _display_name TEXT, _size INTEGER, mime_type TEXT,"
                        + " date_added INTEGER, date_modified INTEGER, title TEXT, title_key TEXT,"
                        + " artist TEXT, artist_key TEXT, album TEXT, album_key TEXT, album_id INTEGER,"
                        + " genre TEXT, genre_id INTEGER, duration INTEGER, track INTEGER, year INTEGER,"
                        + " is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
                        + " is_alarm INTEGER DEFAULT 0, is_music INTEGER DEFAULT 1)");
                // Ids handed out per album name and per genre name, so they stay the same
                // while rows come and go.
                d.execSQL("CREATE TABLE album_ids (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT UNIQUE)");
                d.execSQL("CREATE TABLE genre_ids (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** Adds a row for every audio file under folder (sub-folders too); returns the number added. */
    public int scan(File folder) {
        Logger.getLogger("org.jaudiotagger").setLevel(Level.OFF);
        int added = 0;
        File[] files = folder.listFiles();
        if (files == null)
            return 0;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                added += scan(file);
                continue;
            }
            if (!isAudio(file))
                continue;
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            try {
                AudioFile audio = AudioFileIO.read(file);
                values.put("duration", Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000));
                Tag tag = audio.getTag();
                if (tag != null) {
                    putTag(values, "title", tag, FieldKey.TITLE);
                    putTag(values, "artist", tag, FieldKey.ARTIST);
                    putTag(values, "album", tag, FieldKey.ALBUM);
                    putTag(values, "genre", tag, FieldKey.GENRE);
                    putTag(values, "track", tag, FieldKey.TRACK);
                    putTag(values, "year", tag, FieldKey.YEAR);
                }
            } catch (Exception e) {
                // Unreadable tags: the row keeps the file name as title.
            }
            if (insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) != null)
                added++;
        }
        return added;
    }

    private static void putTag(ContentValues values, String column, Tag tag, FieldKey key) {
        String value = tag.getFirst(key);
        if (value != null && value.trim().length() > 0)
            values.put(column, value.trim());
    }

    private static boolean isAudio(File file) {
        String name = file.getName().toLowerCase();
        for (String extension : AUDIO_EXTENSIONS)
            if (name.endsWith("." + extension))
                return true;
        return false;
    }

    private static String volume(Uri uri) {
        return MediaStore.VOLUME_INTERNAL.equals(uri.getPathSegments().get(0)) ? MediaStore.VOLUME_INTERNAL : MediaStore.VOLUME_EXTERNAL;
    }

    private static String volumeWhere(Uri uri) {
        return "volume=" + DatabaseUtils.sqlEscapeString(volume(uri));
    }

    /** The table (or derived view) a URI reads, limited to the URI's volume and id. */
    private static String tables(Uri uri, int match) {
        String audio = "(SELECT * FROM audio WHERE " + volumeWhere(uri) + ")";
        switch (match) {
            case MEDIA:
            case MEDIA_ID:
                return audio;
            case ALBUMS:
            case ALBUMS_ID:
                return "(SELECT album_id AS _id, album, album_key, artist, artist_key, COUNT(*) AS numsongs,"
                        + " MIN(year) AS minyear, MAX(year) AS maxyear FROM " + audio + " GROUP BY album_id)";
            case GENRES:
            case GENRES_ID:
                return "(SELECT genre_id AS _id, genre AS name FROM " + audio
                        + " WHERE genre_id IS NOT NULL GROUP BY genre_id)";
            case MEMBERS:
                return "(SELECT *, _id AS audio_id FROM " + audio + " WHERE genre_id="
                        + Long.parseLong(uri.getPathSegments().get(3)) + ")";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    private static String where(Uri uri, int match, String selection) {
        String where = selection;
        if (match == MEDIA_ID || match == ALBUMS_ID || match == GENRES_ID) {
            String byId = "_id=" + ContentUris.parseId(uri);
            where = selection == null || selection.length() == 0 ? byId : byId + " AND (" + selection + ")";
        }
        return where;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tables(uri, match));
        return builder.query(db, projection, where(uri, match, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Only the media list and a single media row get a type here; albums, genres and album art
        // give null, whereas the platform provider returns a content type for its album and genre
        // URIs too.
        switch (MATCHER.match(uri)) {
            case MEDIA:
                return "vnd.android.cursor.dir/audio";
            case MEDIA_ID:
                return DatabaseUtils.stringForQuery(db, "SELECT mime_type FROM audio WHERE _id=" + ContentUris.parseId(uri), null);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (MATCHER.match(uri) != MEDIA)
            throw new UnsupportedOperationException("Invalid URI " + uri);
        ContentValues values = new ContentValues(initialValues);
        String volume = volume(uri);
        values.put("volume", volume);
        String path = values.getAsString("_data");
        File file = path == null ? null : new File(path);
        if (file != null) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (!values.containsKey("_display_name"))
                values.put("_display_name", name);
            if (!values.containsKey("title"))
                values.put("title", dot > 0 ? name.substring(0, dot) : name);
            if (!values.containsKey("album"))
                values.put("album", file.getParentFile() == null ? MediaStore.UNKNOWN_STRING : file.getParentFile().getName());
            // Only a .wav name gets its own type; every other extension, ogg and flac included, is
            // stored as audio/mpeg, whereas the platform takes the type from the file's extension.
            if (!values.containsKey("mime_type"))
                values.put("mime_type", name.toLowerCase().endsWith(".wav") ? "audio/x-wav" : "audio/mpeg");
            if (!values.containsKey("_size") && file.exists())
                values.put("_size", file.length());
            if (!values.containsKey("date_modified"))
                values.put("date_modified", file.lastModified() / 1000);
        }
        if (!values.containsKey("artist"))
            values.put("artist", MediaStore.UNKNOWN_STRING);
        if (!values.containsKey("date_added"))
            values.put("date_added", System.currentTimeMillis() / 1000);
        keys(values);
        long id = db.insert("audio", null, values);
        return id < 0 ? null : ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(volume), id);
    }

    /** Fills the sort keys, album_id and genre_id from the names in values. */
    private void keys(ContentValues values) {
        if (values.containsKey("title"))
            values.put("title_key", key(values.getAsString("title")));
        if (values.containsKey("artist"))
            values.put("artist_key", key(values.getAsString("artist")));
        if (values.containsKey("album")) {
            values.put("album_key", key(values.getAsString("album")));
            if (!values.containsKey("album_id") && values.getAsString("album") != null)
                values.put("album_id", nameId("album_ids", "album", values.getAsString("album")));
        }
        if (values.containsKey("genre"))
            values.put("genre_id", values.getAsString("genre") == null ? null : nameId("genre_ids", "name", values.getAsString("genre")));
    }

    private static String key(String name) {
        // The key is just the lower-cased name, unlike MediaStore.Audio.keyFor, which also drops
        // leading articles and punctuation and builds a collation key, so "The Band" sorts under t
        // here but under b on a device.
        return name == null ? null : name.toLowerCase();
    }

    private long nameId(String table, String column, String name) {
        ContentValues row = new ContentValues();
        row.put(column, name);
        db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_IGNORE);
        return DatabaseUtils.longForQuery(db, "SELECT _id FROM " + table + " WHERE " + column + "=?", new String[] { name });
    }

    @Override
    public int update(Uri uri, ContentValues initialValues, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match != MEDIA && match != MEDIA_ID)
            throw new UnsupportedOperationException("Invalid URI " + uri);
        ContentValues values = new ContentValues(initialValues);
        keys(values);
        return db.update("audio", values, and(volumeWhere(uri), where(uri, match, selection)), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        switch (match) {
            case MEDIA:
            case MEDIA_ID:
                return db.delete("audio", and(volumeWhere(uri), where(uri, match, selection)), selectionArgs);
            case ALBUMS:
            case ALBUMS_ID:
                // An album is its songs: deleting it deletes their rows (the files stay).
                String albums = "SELECT _id FROM " + tables(uri, match) + " WHERE " + and("1", where(uri, match, selection));
                int count = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM (" + albums + ")", selectionArgs);
                db.delete("audio", and(volumeWhere(uri), "album_id IN (" + albums + ")"), selectionArgs);
                return count;
        }
        throw new UnsupportedOperationException("Invalid URI " + uri);
    }

    private static String and(String a, String b) {
        return b == null || b.length() == 0 ? a : a + " AND (" + b + ")";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != ALBUMART)
            throw new FileNotFoundException("No files supported by provider at " + uri);
        long albumId = ContentUris.parseId(uri);
        Cursor c = db.rawQuery("SELECT _data FROM audio WHERE album_id=" + albumId, null);
        try {
            while (c.moveToNext()) {
                byte[] art = artwork(c.getString(0));
                if (art == null)
                    continue;
                File dir = new File(getContext().getCacheDir(), "albumart");
                dir.mkdirs();
                File out = new File(dir, String.valueOf(albumId));
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    stream.write(art);
                } catch (IOException e) {
                    throw new FileNotFoundException(e.toString());
                }
                return ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } finally {
            c.close();
        }
        throw new FileNotFoundException("No album art for " + uri);
    }

    private static byte[] artwork(String path) {
        try {
            Tag tag = AudioFileIO.read(new File(path)).getTag();
            Artwork artwork = tag == null ? null : tag.getFirstArtwork();
            return artwork == null ? null : artwork.getBinaryData();
        } catch (Exception e) {
            return null;
        }
    }
}
