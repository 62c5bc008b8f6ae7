/*
 * Opens the options menu for a category row, with play, add-to and clear items. Each item gets its
 * own listener, built with this object as owner, the category type and the menu dialog so the
 * listener can close it. The child listeners reach the context and fragment through this object's
 * owner field.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class SongOptionsClickListener2 implements View.OnClickListener 
{
	/**
	 * Read as owner.owner by the child listeners to get the context and fragment.
	 */
	final SongListAdapter3 owner;
	private final int type;
	private final ListItem song;
	
	SongOptionsClickListener2(SongListAdapter3 owner, int type, ListItem song)
	{
		this.owner=owner;
		this.type=type;
		this.song=song;
	}
	
	@Override
    public final void onClick(View view) 
    {
    	Dialog menudialog=new Dialog(owner.context);
		menudialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the songchoicedialog layout supply the dialog's
		// visible shape.
		menudialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		menudialog.setContentView(R.layout.songchoicedialog);
		
		LinearLayout menuplay=(LinearLayout)menudialog.findViewById(R.id.playsongs);
		LinearLayout menuaddto=(LinearLayout)menudialog.findViewById(R.id.addtoplaylist);
		LinearLayout menuclear=(LinearLayout)menudialog.findViewById(R.id.clearplaylist);
		
		// Types 0 to 2 are the built-in categories and hide the add-to item; a type of 3 or more
		// keeps it visible.
		if(type<3)
			menuaddto.setVisibility(View.GONE);
		
		menuplay.setOnClickListener(new PlayCategoryListener(this,type,song,menudialog));
		menuclear.setOnClickListener(new ClearConfirmListener(this,menudialog,type));
		menuaddto.setOnClickListener(new PlaylistConfirmListener(this,menudialog,type));
		
		menudialog.show();
    }
}
