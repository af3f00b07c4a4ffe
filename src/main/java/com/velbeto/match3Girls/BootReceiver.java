/*
 * Constructs an Airpush instance from an app ID and API key each time the system delivers a
 * broadcast to this receiver, discarding both the instance and any exception.
 */
package com.velbeto.match3Girls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver {

	/**
	 * Receive calls from context.
	 * 
	 * @param context
	 *            Context
	 * @param intent
	 *            Intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			@SuppressWarnings("unused")
			Airpush push = new Airpush(context, "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY");
		} catch (Exception e) {
		}

	}

}
