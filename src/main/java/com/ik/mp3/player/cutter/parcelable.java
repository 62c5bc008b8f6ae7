/*
 * Carries a song queue between Android components as a Parcel: six parallel string lists and one
 * int index. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * the six lists first, then the int. The static CREATOR field is where Android looks for the
 * factory that rebuilds the object.
 */
package com.ik.mp3.player.cutter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The song queue handed to the player: names, paths, albums, artists, durations, album ids
 * and the position of the song to play.
 */
public class parcelable implements Parcelable {
    /**
     * Android finds this static field by name when it unparcels the class, so it has to stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ParcelableItemCreator();
    ArrayList<String> songNames;
    ArrayList<String> songPaths;
    ArrayList<String> songAlbums;
    ArrayList<String> songArtists;
    ArrayList<String> songDurations;
    ArrayList<String> songIcons;
    int position;

    /**
     * Stores the caller's lists themselves, not copies, so later changes to those lists show up
     * here too.
     */
    parcelable(ArrayList<String> names, ArrayList<String> paths, ArrayList<String> albums, ArrayList<String> artists,
            ArrayList<String> durations, ArrayList<String> icons, int position) {
        this.songNames = names;
        this.songPaths = paths;
        this.songAlbums = albums;
        this.songArtists = artists;
        this.songDurations = durations;
        this.songIcons = icons;
        this.position = position;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a list written as null comes back as null.
     */
    parcelable(Parcel in, byte b) {
        this.songNames = in.createStringArrayList();
        this.songPaths = in.createStringArrayList();
        this.songAlbums = in.createStringArrayList();
        this.songArtists = in.createStringArrayList();
        this.songDurations = in.createStringArrayList();
        this.songIcons = in.createStringArrayList();
        this.position = in.readInt();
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
        // Written after all six lists, so the constructor must read it last as well.
        out.writeInt(this.position);
    }
}
