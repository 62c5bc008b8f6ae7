package com.ik.mp3.player.cutter;

import android.view.View;

final class FavouriteClickListener implements View.OnClickListener {
    FavouriteClickListener(PlayerDispPage playerDispPage) {
    }

    @Override
    public final void onClick(View v) {
        try {
            // Toggles the favourite state. Adding inserts the current song's six fields as one
            // row. Removing deletes every row with the same song name, so songs sharing a name go
            // together.
            if (!PlayerDispPage.isFavourite) {
                PlayerDispPage.isFavourite = true;
                PlayerDispPage.favouriteButton.setBackgroundResource(R.drawable.like_btn_bg_blue_on);
                // Bind arguments keep quotes in song names from breaking the SQL.
                PlayerDispPage.db.execSQL("INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?);", new String[]{PlayerDispPage.songNames.get(PlayerDispPage.currentIndex).toString(), PlayerDispPage.songPaths.get(PlayerDispPage.currentIndex).toString(), PlayerDispPage.songAlbums.get(PlayerDispPage.currentIndex).toString(), PlayerDispPage.songArtists.get(PlayerDispPage.currentIndex).toString(), PlayerDispPage.songDurations.get(PlayerDispPage.currentIndex).toString(), PlayerDispPage.songIcons.get(PlayerDispPage.currentIndex).toString()});
                return;
            }
            PlayerDispPage.isFavourite = false;
            PlayerDispPage.favouriteButton.setBackgroundResource(R.drawable.like_btn_bg_blue_off);
            PlayerDispPage.db.delete("favourites", "songname" + "=?", new String[]{PlayerDispPage.songNames.get(PlayerDispPage.currentIndex).toString()});
        } catch (Exception e) {
        }
    }
}
