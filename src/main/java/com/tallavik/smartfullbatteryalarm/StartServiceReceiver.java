/*
 * onReceive starts BatterySaver with an explicit intent through the static startServices, which
 * any caller in the package can use as well.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the battery monitor again after the phone boots.
 */
public class StartServiceReceiver extends BroadcastReceiver {

	static void startServices(Context context) {
		Intent batterySaver = new Intent(context, BatterySaver.class);
		batterySaver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(batterySaver);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		startServices(context);
	}
}
