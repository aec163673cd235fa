/*
 * Raises the low-battery alarm. Each start command posts notification 10 and calls startPlayer.
 * startPlayer disables the keyguard if locked, takes a full wake lock, posts LowBatteryStarter to
 * the main thread and loops a sound. The state is static so stopAlarm, called by
 * BatteryLevelReceiver on charger connect, can tear everything down without a reference to the
 * service. BatterySaver reads isPlaying to avoid restarting the alarm.
 */
package com.tallavik.smartfullbatteryalarm;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.IOException;

public class LowBatteryAlarmService extends Service {
	public static LowBatteryOverlay alarmOverlay;
	private SharedPreferences settingsPrefs;
	private static SharedPreferences.Editor prefsEditor;
	private SharedPreferences statePrefs;
	static KeyguardManager keyguardManager;
	static KeyguardManager.KeyguardLock  keyguardLock;
	static PowerManager.WakeLock wakeLock;
	static Context appContext;
	static NotificationManager notificationManager;
	static LowBatteryAlarmService instance;
	public static boolean isPlaying = false;
	String packageName = "com.tallavik.smartfullbatteryalarm";
	private String settingsName = "com.tallavik.smartfullbatteryalarm_preferences";
	private static MediaPlayer mediaPlayer = null;
	private String soundAsset = "mp3/low.mp3";
	
	/**
	 * Always returns true; isPlaying is reset only when a player existed.
	 */
	public static boolean stopPlayer(){
		if (mediaPlayer !=null){
			mediaPlayer.release();
			mediaPlayer = null;
			isPlaying = false;
		}
		return true;
	}
	
	public static void stopAlarm(){
		// instance is set in onCreate; if the service was never created, stopAlarm does nothing,
		// including leaving the lowBatteryAlarm flag set.
		if (instance!=null){
			// Disable the low battery alarm flag
			prefsEditor.putBoolean("lowBatteryAlarm", false);
			prefsEditor.commit();
			//Stop Alarm Overlay
			if (alarmOverlay!=null){
				alarmOverlay.removeWindow();
				alarmOverlay = null;
			}
			//If alarm is playing stop it
			stopPlayer();
			
			//Stop notification manager
			if (notificationManager!=null){
				// cancelAll removes every notification this app posted, not only id 10.
				notificationManager.cancelAll();
			}
			
			if (keyguardLock!=null){
				keyguardLock.reenableKeyguard();
				keyguardLock = null;
			}
			if (wakeLock!=null){
				wakeLock.release();
				wakeLock = null;
			}
			instance.stopSelf();
			instance = null;
		}
	}
	
	
	@SuppressLint("NewApi")
	private boolean startPlayer(){
		if (!isPlaying){
			// An existing player returns true without building a second one.
			if (mediaPlayer != null){
				return true;
			}
			// Instantiating new media player
			mediaPlayer = new MediaPlayer();
			AssetFileDescriptor fd = null;
			Uri soundUri = null;
			try{
				//Disabling keyguard
				keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
				if (keyguardManager.inKeyguardRestrictedInputMode()){
					keyguardLock = keyguardManager.newKeyguardLock("name");
					keyguardLock.disableKeyguard();
				}
				
				PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
				wakeLock = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.ON_AFTER_RELEASE), "INFO");
				wakeLock.acquire();

				boolean defaultSound = settingsPrefs.getBoolean("defaultLowBatteryAlarmSound", true);
	    		String soundFilename = settingsPrefs.getString("lowBatteryAlarmSound","");
	    		int seekBarPosition = settingsPrefs.getInt("seekBar",100);
	    		//Setting volume from seekbar
	    		final float volume = (float) (1 - (Math.log(Math.max(1, 100 - seekBarPosition))  / Math.log(100)));
	    		
									
				//Showing the alarm overlay on the main thread
				if (alarmOverlay==null){
					// The overlay is created on the main looper, after this method returns; the
					// null check avoids stacking a second overlay.
					new Handler(Looper.getMainLooper()).post(new LowBatteryStarter( this));
				}
				
				if (defaultSound){
					fd = this.getAssets().openFd(soundAsset);
				}else{
					// A custom sound with an empty filename falls back to the bundled asset.
					if (soundFilename.equalsIgnoreCase("")){
						fd = this.getAssets().openFd(soundAsset);
					}else{
						soundUri = Uri.parse(soundFilename);
					}
				}
				
				if (soundUri==null){
				// The offset and length are needed because an asset fd may point inside the APK;
				// it is closed once the player has its data source.
				mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
				}else{
					mediaPlayer.setDataSource(this, soundUri);	
				}
				
				mediaPlayer.prepare();
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.setLooping(true);
				mediaPlayer.start();
				
				return true;
			}catch(IOException ioException){
				// On failure, the keyguard lock and wake lock already taken stay held until
				// stopAlarm releases them.
				Log.e("SmartBattery", "prepare() failed");
				return false;
			}
		}else{
			return false;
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
		appContext = this.getBaseContext();
        settingsPrefs = getSharedPreferences(settingsName, Context.MODE_PRIVATE);
		statePrefs = getSharedPreferences(packageName, Context.MODE_PRIVATE);
		// The editor is static so the static stopAlarm can clear lowBatteryAlarm in the
		// package-named state file.
		prefsEditor = statePrefs.edit();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		//Notification
		Intent notificationIntent = new Intent(this, Main.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
		        0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder =
		        new NotificationCompat.Builder(this)
		        .setContentTitle("Smart Full Battery Alarm")
		        .setSmallIcon(R.drawable.ic_launcher)
		        .setContentText("Battery is low, please recharge your phone")
		        .setContentIntent(pendingIntent)
		        .setAutoCancel(true);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The fixed id 10 means repeated start commands replace one notification rather than
		// adding more.
		notificationManager.notify(10,builder.build());
		isPlaying = startPlayer();
		return Service.START_STICKY;
	}
}
