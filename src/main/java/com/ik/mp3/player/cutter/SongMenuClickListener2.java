/*
 * Menu-button handler for a song row: it opens the same songlong_menu dialog as the long press.
 * Its six options are wired to the SongMenu handlers and to FavouriteToggleListener and
 * SetRingtoneListener, each given this listener, the song and the dialog. It first looks up the
 * song name in favourites to set the adapter's shared isFavourite flag and choose the favourite
 * label.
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

final class SongMenuClickListener2 implements View.OnClickListener {
  /**
   * Package-visible so the option handlers can reach the context, the owner and the database.
   */
  final SongListAdapter4 adapter;
  private final ListItem song;

  SongMenuClickListener2(SongListAdapter4 adapter, ListItem p) {
    this.adapter = adapter;
    this.song = p;
  }

  @Override
  public final void onClick(View view) {
    Dialog dialog = new Dialog(this.adapter.context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background lets the menu layout draw its own frame.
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
    if (this.adapter.owner.playlistType == 2)
      linearLayout5.setVisibility(View.GONE);
    TextView textView = (TextView) dialog.findViewById(R.id.favorite_option);
    // The flag is reset first so a value left by another row's menu does not carry over.
    this.adapter.isFavourite = false;
    String[] selectionArgs = new String[1];
    selectionArgs[0] = song.getName();
    Cursor result = this.adapter.owner.database.rawQuery(
        "SELECT * FROM favourites WHERE songname=?;", selectionArgs);
    // moveToFirst is true only when at least one favourites row has this name.
    if (result.moveToFirst())
      this.adapter.isFavourite = true;
    // The cursor is closed at once, since only the existence of a row is needed.
    result.close();
    if (this.adapter.isFavourite)
      textView.setText(this.adapter.owner.getResources().getString(R.string.remove_from_favorites));
    else
      textView.setText(this.adapter.owner.getResources().getString(R.string.add_to_favorites));

    linearLayout1.setOnClickListener(new SongMenuPlayClickListener(this,
        this.song, dialog));
    linearLayout2.setOnClickListener(new SongMenuEditClickListener(this,
        this.song, dialog));
    linearLayout3.setOnClickListener(new SongMenuShareClickListener(this,
        this.song, dialog));
    linearLayout4.setOnClickListener(new SongMenuDeleteClickListener(this,
        dialog, this.song));
    linearLayout5.setOnClickListener(new FavouriteToggleListener(this,
        this.song, dialog));
    linearLayout6.setOnClickListener(new SetRingtoneListener(this, this.song,
        dialog));
    // The SongMenu handlers dismiss this dialog after they act; the delete handler does so after
    // showing its alert.
    dialog.show();
  }
}
