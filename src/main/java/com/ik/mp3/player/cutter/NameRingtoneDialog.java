/*
 * Modal, untitled dialog that asks for a file name. It is prefilled with the given base name
 * followed by the localized label at index 3 of its type-label list. Its save button is wired to
 * SaveNameClickListener, which reads nameInput, replyMessage, context and scanner from this
 * object. Its cancel button is wired to DismissClickListener2.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public final class NameRingtoneDialog extends Dialog
{
	private ArrayList names;
	private String baseName;
	EditText nameInput;
	private int selectedIndex;
	MediaScannerConnection scanner;
	Context context;
	Message replyMessage;
	
	public NameRingtoneDialog(Context context, Resources resources, String basename, Message replyMessage)
	{
		super(context);
		
		this.context=context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bottombar);
		setCancelable(false);
		
		// The four labels are added in the same order as the typeName cases (0 music, 1 alarm, 2
		// notification, 3 ringtone), so an index into names matches a type code.
		names=new ArrayList<String>();
		
		names.add(resources.getString(R.string.musicnotify));
		names.add(resources.getString(R.string.alarmnotify));
		names.add(resources.getString(R.string.smsnotify));
		names.add(resources.getString(R.string.ringnotify));
		
		nameInput=(EditText) findViewById(R.id.namefield);
		
		baseName=basename;
		
		// The type is fixed at 3. For a base name "Song", the field therefore starts as "Song "
		// followed by the ringnotify string.
		int type=3;
		String typeLabel=(String)names.get(type);
		String proposedName=baseName+" "+typeLabel;
		nameInput.setText(proposedName);
		selectedIndex=type;
		
		Button saveNameButton=(Button) findViewById(R.id.namebutton);
		// saveListener and cancelListener are field initializers, which Java runs after
		// super(context) and before this body, so both are already set here.
		saveNameButton.setOnClickListener(saveListener);
		
		Button cancelNameButton=(Button) findViewById(R.id.cancelbutton);
		cancelNameButton.setOnClickListener(cancelListener);
		
		// Stored only after the views are wired. The save listener reads it at click time, not at
		// construction.
		this.replyMessage=replyMessage;
	}
	
	private View.OnClickListener saveListener=new SaveNameClickListener(this);
	
	private View.OnClickListener cancelListener=new DismissClickListener2(this);
	
	/**
	 * Maps a type code to a fixed English label that does not depend on the localized names list;
	 * for example, 3 gives "Ringtone" and any code outside 0 to 3 gives "Unknown".
	 */
	public static String typeName(int type)
	{
		String displayedType;
		
		switch(type)
		{
			case 0:
				displayedType="Music";
				break;
			case 1:
				displayedType="Alarm";
				break;
			case 2:
				displayedType="Notification";
				break;
			case 3:
				displayedType="Ringtone";
				break;
			default:
				displayedType="Unknown";
				break;
		}
		
		return(displayedType);
	}
}
