/*
 * Receiver that maps media-button broadcasts from headsets and media keys to the play/pause, next
 * and previous services. It also holds the RemoteControlClient that the playback services use to
 * update the lock screen. registerMediaButton has to run before that client exists: it registers
 * this receiver for media buttons, creates the client, enables its transport keys and requests
 * audio focus. Key presses are ignored during a phone call. The call state is read once from
 * TelephonyManager and afterwards set through setPhoneCallActive.
 */
package com.ik.mp3.player.cutter;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

public class screenLockReceiver extends BroadcastReceiver implements AudioManager.OnAudioFocusChangeListener {

	/**
	 * Null until registerMediaButton runs; the services wrap every use in a try.
	 */
	public static RemoteControlClient remoteControlClient;

	@Override
	public void onAudioFocusChange(int focusChange) {


	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		try
		{
		
		System.out.println("Action: " + intent.getAction());

		// Broadcasts with any other action are ignored.
		if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			KeyEvent event = (KeyEvent) intent
					.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

			boolean consumed = false;

			if (event != null) {

				// don't start play because of key event if there's a phone call
				if (callState == -1) {
					// get initial state
					TelephonyManager tm = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);

					// Read only while the state is still unknown (-1); after that it changes only
					// through setPhoneCallActive.
					callState = (byte) (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE ? 0
							: 1);
				}

				if (callState != 1) {

					int action = event.getAction();
					// Services start only on key down, but down and up events are both marked
					// consumed.
					boolean isActionDown = action == KeyEvent.ACTION_DOWN;

					switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_HEADSETHOOK:
					case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
						if (isActionDown) {
							// a second press within 400 ms skips to the next song
							long now = SystemClock.uptimeMillis();
							// For example, presses at 1000 ms and 1300 ms are 300 ms apart, so the
							// second press starts forwardService. The first press has already
							// started playpauseToggleService by then.
							if (now - lastMediaButtonTime < 400L) {
								context.startService(new Intent(context,
										forwardService.class));
							} else {
								context.startService(new Intent(context,
										playpauseToggleService.class));
							}
							// Updated on every press, so a third quick press measures from the
							// second.
							lastMediaButtonTime = now;
						}
						consumed = true;
						break;
					case KeyEvent.KEYCODE_MEDIA_NEXT:
						if (isActionDown) {
							context.startService(new Intent(context,
		                           forwardService.class));
						}
						consumed = true;
						break;
					case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
						if (isActionDown) {
							context.startService(new Intent(context,previousService.class));
						}
						consumed = true;
						break;
					// Play and pause both start the same toggle service, so the result depends on
					// the current player state rather than on the key.
					case KeyEvent.KEYCODE_MEDIA_PLAY:
						if (isActionDown) {
							context.startService(new Intent(context,
		                            playpauseToggleService.class));
						}
						consumed = true;
						break;
					case KeyEvent.KEYCODE_MEDIA_PAUSE:
						if (isActionDown) {
							context.startService(new Intent(context,
		                            playpauseToggleService.class));
						}
						consumed = true;
						break;
					default:
						consumed = false;
						break;
					}
				}
			}



			// abortBroadcast applies only to ordered broadcasts, so consumed keys stop the
			// broadcast from reaching other receivers only in that case.
			if (consumed && isOrderedBroadcast()) {
				abortBroadcast();
			}
		}
		}
		catch(Exception e)
		{
			
		}
		catch(OutOfMemoryError ms)
		{
			
		}
	}

	// tracking phone call state
	static private int callState = -1;
	/**
	 * Uptime in milliseconds of the last play/pause key down; 0 before the first press.
	 */
	static private long lastMediaButtonTime = 0;

	@SuppressLint("NewApi")
	public static void registerMediaButton(Context context) {

		context.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);

		if (Build.VERSION.SDK_INT >= 8) {
			AudioManager am = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);

			ComponentName rec = new ComponentName(context.getPackageName(),
					screenLockReceiver.class.getName());

			am.registerMediaButtonEventReceiver(rec);

			Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON);

			i.setComponent(rec);

			// Request code 0 with an intent that matches the one from an earlier call returns the
			// existing PendingIntent rather than a new one.
			PendingIntent pi = PendingIntent
					.getBroadcast(context, 0, i, 0);

			remoteControlClient = new RemoteControlClient(pi);
			// The transport keys that the lock screen controls may offer.
			int flags = RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
					| RemoteControlClient.FLAG_KEY_MEDIA_REWIND
					| RemoteControlClient.FLAG_KEY_MEDIA_PLAY
					| RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
					| RemoteControlClient.FLAG_KEY_MEDIA_STOP
					| RemoteControlClient.FLAG_KEY_MEDIA_NEXT;

			remoteControlClient.setTransportControlFlags(flags);

			am.registerRemoteControlClient(remoteControlClient);

			// A null listener is passed, so onAudioFocusChange is never called because of this
			// request.
			am.requestAudioFocus(null,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	/**
	 * Lets code outside this class block the keys during a call (true) and unblock them afterwards
	 * (false).
	 */
	public static void setPhoneCallActive(boolean active) {
		callState = active ? 1 : 0;
	}

	@SuppressLint("NewApi")
	public static void unregisterMediaButton(Context context) {

		if (Build.VERSION.SDK_INT >= 8) {
			AudioManager am = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);

			// Only the media-button receiver is unregistered; the RemoteControlClient stays
			// registered and stays in the static field.
			am.unregisterMediaButtonEventReceiver(new ComponentName(context
					.getPackageName(), screenLockReceiver.class.getName()));
		}
	}

}
