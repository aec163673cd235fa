/*
 * Helpers for Robolectric tests that act as the phone. They post a sticky battery broadcast, open
 * the app's two SharedPreferences files, set the foreground task through the ActivityManager
 * shadow, run queued main-looper work and poll for a started service. Every helper goes through
 * the one Robolectric application, so what one call sets is seen by later calls in the same test.
 */
package com.tallavik.smartfullbatteryalarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

/** What the phone does for the tests: its battery broadcast, top task and started services. */
final class Phone {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Scale is fixed at 100, so level reads as a percentage: battery(50, ...) means half full. The
	 * broadcast is sticky, so a receiver registered after this call still gets it.
	 */
	static void battery(int level, int status, int plugged) {
		app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 250).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
	}

	static SharedPreferences state() {
		return app().getSharedPreferences("com.tallavik.smartfullbatteryalarm", Context.MODE_PRIVATE);
	}

	/**
	 * The name is the package name plus "_preferences", the file Android's PreferenceManager uses
	 * for default preferences.
	 */
	static SharedPreferences settings() {
		return app().getSharedPreferences("com.tallavik.smartfullbatteryalarm_preferences", Context.MODE_PRIVATE);
	}

	static void topTask(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Top");
		// Replaces the whole task list with this one task, whose top activity is packageName +
		// ".Top".
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next start of that service, waiting up to five seconds for a background thread to ask. */
	static Intent awaitService(Class<?> service) throws InterruptedException {
		// 500 tries with a 10 ms sleep give the five seconds.
		for (int i = 0; i < 500; i++) {
			Intent started = shadowOf(app()).getNextStartedService();
			if (started != null && started.getComponent().getClassName().equals(service.getName())) {
				return started;
			}
			// A started intent for another service is taken off the queue and dropped, with no
			// sleep. Only an empty queue waits.
			if (started == null) {
				Thread.sleep(10);
			}
		}
		// Null means nothing matching was started within the tries.
		return null;
	}
}
