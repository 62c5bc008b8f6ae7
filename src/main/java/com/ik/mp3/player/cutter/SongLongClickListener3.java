/*
 * Long-press handler for a song row: it opens a dialog without a title from songlong_menu with six
 * options: play, edit, share, delete, favourite and ringtone. Each option is wired to a handler
 * that gets this listener, the song and the dialog. Before the dialog shows, it queries favourites
 * for the song name to set the adapter's isFavourite flag and the favourite label. The handlers
 * reach the adapter through the adapter field.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SongLongClickListener3 implements View.OnLongClickListener {
  private final ListItem song;
  /**
   * Package-visible so the option handlers can reach the context, the owner and the database.
   */
  SongListAdapter4 adapter;

  SongLongClickListener3(SongListAdapter4 adapter, ListItem li) {
    this.adapter = adapter;
    this.song = li;
  }

  @Override
  public final boolean onLongClick(View view) {
    Dialog dialog = new Dialog(this.adapter.context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    // A transparent window background lets the layout's own background show instead of the default
    // dialog frame.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(R.layout.songlong_menu);
    LinearLayout linearLayout1 = (LinearLayout) dialog
        .findViewById(R.id.play_menu_option);
    LinearLayout linearLayout2 = (LinearLayout) dialog
        .findViewById(R.id.edit_menu_option);
    LinearLayout linearLayout3 = (LinearLayout) dialog
        .findViewById(R.id.share_menu_option);
    LinearLayout linearLayout4 = (LinearLayout) dialog
        .findViewById(R.id.delete_menu_option);
    LinearLayout linearLayout5 = (LinearLayout) dialog
        .findViewById(R.id.favorite_menu_option);
    LinearLayout linearLayout6 = (LinearLayout) dialog
        .findViewById(R.id.ringtone_menu_option);

    // Type 2 is the one whose delete uses the favourites table, so the favourite option is hidden
    // there.
    if (adapter.owner.playlistType == 2)
      linearLayout5.setVisibility(View.GONE);

    TextView textView = (TextView) dialog.findViewById(R.id.favorite_option);
    // The flag is reset before the query so a value from an earlier menu does not carry over.
    this.adapter.isFavourite = false;
    String[] selectionArgs = { song.getName() };
    Cursor result = this.adapter.owner.database.rawQuery(
        "SELECT * FROM favourites WHERE songname=?;", selectionArgs);
    // Any matching row counts; moveToFirst returns false on an empty result.
    if (result.moveToFirst())
      this.adapter.isFavourite = true;
    // The cursor is closed right after the check, since only the existence of a row matters.
    result.close();
    if (this.adapter.isFavourite)
      textView.setText(this.adapter.owner.getResources().getString(
          R.string.remove_from_favorites));
    else
      textView.setText(this.adapter.owner.getResources().getString(
          R.string.add_to_favorites));

    linearLayout1.setOnClickListener(new PlaySongClickListener3(this,
        this.song, dialog));
    linearLayout2.setOnClickListener(new EditSongClickListener2(this,
        this.song, dialog));
    linearLayout3.setOnClickListener(new ShareSongClickListener3(this,
        this.song, dialog));
    linearLayout4.setOnClickListener(new DeleteSongClickListener3(this, dialog,
        this.song));
    linearLayout5.setOnClickListener(new FavouriteClickListener2(this,
        this.song, dialog));
    linearLayout6.setOnClickListener(new SetRingtoneClickListener3(this,
        this.song, dialog));
    dialog.show();
    // Returning false tells the view that the long press was not consumed.
    return false;
  }
}
