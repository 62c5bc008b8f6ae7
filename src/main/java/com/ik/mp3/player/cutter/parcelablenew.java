/*
 * Carries one group of songs between Android components as a Parcel: seven parallel string lists
 * of song data and ids, plus a title string. writeToParcel writes the seven lists and then the
 * title, and the Parcel constructor must read them back in that same order. Putting a field in a
 * different position on one side only would shift every value after it. The static CREATOR field
 * is where Android looks for the factory that rebuilds the object.
 */
package com.ik.mp3.player.cutter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The songs of one album, artist, genre or folder, with their media ids and the screen title.
 */
public class parcelablenew implements Parcelable {
    /**
     * Android finds this static field by name when it unparcels the class, so it has to stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ParcelableNewItemCreator();
    ArrayList<String> songNames;
    ArrayList<String> songPaths;
    ArrayList<String> songAlbums;
    ArrayList<String> songArtists;
    ArrayList<String> songDurations;
    ArrayList<String> songIcons;
    ArrayList<String> songIds;
    String title;

    /**
     * Keeps references to the caller's lists rather than copies, so later changes to those lists
     * show up in this object too.
     */
    parcelablenew(ArrayList<String> names, ArrayList<String> paths, ArrayList<String> albums, ArrayList<String> artists,
            ArrayList<String> durations, ArrayList<String> icons, ArrayList<String> ids, String title) {
        this.songNames = names;
        this.songPaths = paths;
        this.songAlbums = albums;
        this.songArtists = artists;
        this.songDurations = durations;
        this.songIcons = icons;
        this.songIds = ids;
        this.title = title;
    }

    /**
     * Must mirror writeToParcel: the seven lists in the same order, then the title, which is read
     * with readString because it is a single string.
     */
    parcelablenew(Parcel in, byte b) {
        this.songNames = in.createStringArrayList();
        this.songPaths = in.createStringArrayList();
        this.songAlbums = in.createStringArrayList();
        this.songArtists = in.createStringArrayList();
        this.songDurations = in.createStringArrayList();
        this.songIcons = in.createStringArrayList();
        this.songIds = in.createStringArrayList();
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(this.songNames);
        out.writeStringList(this.songPaths);
        out.writeStringList(this.songAlbums);
        out.writeStringList(this.songArtists);
        out.writeStringList(this.songDurations);
        out.writeStringList(this.songIcons);
        out.writeStringList(this.songIds);
        // The title goes last, after the lists, so the constructor can read it only once all seven
        // lists have been read.
        out.writeString(this.title);
    }
}
