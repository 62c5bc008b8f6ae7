package com.ik.mp3.player.cutter;

/**
 * One row of the app's lists: a song (name and whether it is playing), a genre or artist (name),
 * a folder (name and track count) or two albums side by side (names and ids).
 */
public class ListItem {
    private String f1;
    private String f2;
    private String f3;
    private String f4;
    private boolean flag;

    ListItem(String name) {
        this.f1 = name;
    }

    ListItem(String name, boolean playing) {
        this.f1 = name;
        this.flag = playing;
    }

    ListItem(String name, String id) {
        this.f1 = name;
        this.f3 = id;
    }

    ListItem(String firstName, String secondName, String firstId, String secondId) {
        this.f1 = firstName;
        this.f2 = secondName;
        this.f3 = firstId;
        this.f4 = secondId;
    }

    public String getName() {
        return this.f1;
    }

    public String getTitle() {
        return this.f1;
    }

    public String getFirstName() {
        return this.f1;
    }

    public String firstAlbum() {
        return this.f1;
    }

    public String a() {
        return this.f1;
    }

    public String getSecondName() {
        return this.f2;
    }

    public String secondAlbum() {
        return this.f2;
    }

    public String getAlbum() {
        return this.f2;
    }

    public String getFirstId() {
        return this.f3;
    }

    public String getTrackCount() {
        return this.f3;
    }

    public String getSecondId() {
        return this.f4;
    }

    public boolean isPlaying() {
        return this.flag;
    }

    public boolean isNowPlaying() {
        return this.flag;
    }

    public boolean hasIcon() {
        return this.flag;
    }
}
