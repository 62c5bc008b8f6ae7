/*
 * Toggles the song at the player page's current position in and out of the favourites table,
 * keeping the heart button's drawable in step with the static isFavourite flag. The song's details
 * come from six parallel static lists on PlayerDispPage, all read at the same currentPosition
 * index, so those lists must be the same length and in the same order.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class FavouriteClickListener implements View.OnClickListener {
    FavouriteClickListener(PlayerDispPage playerDispPage) {
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!PlayerDispPage.isFavourite) {
                PlayerDispPage.isFavourite = true;
                PlayerDispPage.favouriteButton.setBackgroundResource(R.drawable.like_btn_bg_blue_on);
                // The six column values are read at currentPosition in column order: name, path,
                // album, artist, duration, icon.
                PlayerDispPage.database.execSQL("INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?);", new String[]{PlayerDispPage.songNames.get(PlayerDispPage.currentPosition).toString(), PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition).toString(), PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition).toString(), PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition).toString(), PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition).toString(), PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition).toString()});
                return;
            }
            PlayerDispPage.isFavourite = false;
            PlayerDispPage.favouriteButton.setBackgroundResource(R.drawable.like_btn_bg_blue_off);
            // The delete matches on songname alone, so every favourites row with this title is
            // removed, not only the one for this path.
            PlayerDispPage.database.delete("favourites", "songname" + "=?", new String[]{PlayerDispPage.songNames.get(PlayerDispPage.currentPosition).toString()});
        } catch (Exception e) {
        }
    }
}
