/*
 * Keeps its state in statics so other classes can stop it without a binding: onCreate publishes
 * instance, the first start command builds the player from the asset, and stopAlarm releases the
 * player, clears both fields and stops the service. A start command while the player exists starts
 * nothing new.
 */
package com.tallavik.smartfullbatteryalarm;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Loops the alarm sound after the charger is unplugged while the thief alarm is armed, until
 * stopAlarm is called.
 */
public class ThiefAlarmService extends Service {
	public static boolean alarmActive = false;
	static ThiefAlarmService instance;
	private static MediaPlayer mediaPlayer = null;
	private String soundAsset = "mp3/alarm.mp3";

	static void stopAlarm() {
		// Does nothing until onCreate has set instance.
		if (instance != null) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			alarmActive = false;
			instance.stopSelf();
			instance = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			try {
				AssetFileDescriptor fd = getAssets().openFd(soundAsset);
				mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				mediaPlayer.prepare();
				mediaPlayer.setLooping(true);
				mediaPlayer.start();
				// Reached only after start succeeds; an IOException while opening or preparing the
				// asset leaves it false.
				alarmActive = true;
			} catch (IOException ioException) {
				Log.e("SmartBattery", "prepare() failed");
			}
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
}
