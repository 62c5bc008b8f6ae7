package com.ik.mp3.player.cutter;

/**
 * One row of the app's lists: a song (name and whether it is playing), a genre or artist (name),
 * a folder (name and track count) or two albums side by side (names and ids).
 */
public class ListItem {
    private String name;
    private String secondName;
    private String id;
    private String secondId;
    private boolean playing;

    ListItem(String name) {
        this.name = name;
    }

    ListItem(String name, boolean playing) {
        this.name = name;
        this.playing = playing;
    }

    ListItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    ListItem(String firstName, String secondName, String firstId, String secondId) {
        this.name = firstName;
        this.secondName = secondName;
        this.id = firstId;
        this.secondId = secondId;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.name;
    }

    public String getFirstName() {
        return this.name;
    }

    public String firstAlbum() {
        return this.name;
    }

    public String getSecondName() {
        return this.secondName;
    }

    public String secondAlbum() {
        return this.secondName;
    }

    public String getAlbum() {
        return this.secondName;
    }

    public String getFirstId() {
        return this.id;
    }

    public String getTrackCount() {
        return this.id;
    }

    public String getSecondId() {
        return this.secondId;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public boolean isNowPlaying() {
        return this.playing;
    }

    public boolean hasIcon() {
        return this.playing;
    }
}
