package com.tallavik.smartfullbatteryalarm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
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
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * Alarm playback state is kept in static fields so that activities can stop the alarm without a
 * reference to the service. stopAlarm clears all of it.
 */
public class Media  extends Service {

	static Media instance;
	// This static variable, is used to track the status
	// of alarm, as if the music is currently playing 
	// then there should be some way to check the status 
	// of currently running alarm.
	public static boolean alarmRunning = false;
	
	// we also need a media player to play the music
	// while the alarm is running
	private static MediaPlayer mediaPlayer = null;
	
	private SharedPreferences prefs;
	
	// These are used for the Notification
    static NotificationManager notificationManager; 
    public static FullBatteryOverlay alarmOverlay;

    // we also need a keyguard lock and wake lock
	// as we wanted to turn the screen on and disable any
	// keyguard when the alarm starts to play our music
	static PowerManager.WakeLock wakeLock = null;
	static KeyguardManager                   keyguardManager    = null;
    static KeyguardManager.KeyguardLock      keyguardLock       = null;
    
    Context context;
    private String packageName = "com.tallavik.smartfullbatteryalarm";
    private String prefsName = "com.tallavik.smartfullbatteryalarm_preferences";
    private String soundAssetPath = "mp3/alarm.mp3";
    private boolean backgroundEnabled = false;
    private String notificationStyle = "autoOpenApplication";
    
    AssetFileDescriptor soundFd = null;
    Uri soundUri = null;
    
    /**
     * alarmRunning is reset only when a player actually existed. The method always returns true.
     */
    public static boolean releasePlayer() {
		if (Media.mediaPlayer != null) {
			Media.mediaPlayer.release();
			Media.mediaPlayer = null;
			Media.alarmRunning = false;
		}
        return true;
	}
	
    /**
     * Does nothing when no service instance exists. Teardown releases the player, removes the
     * notification, lock and wake lock, and finally stops the service.
     */
    public static void stopAlarm() {
		// if there's an instance of this service, it
		// means we were playing some music
		if (instance != null) {
			if (alarmOverlay != null) {
				alarmOverlay.removeWindow();
				alarmOverlay = null;
			}
			// there's media player running
			Media.releasePlayer();
			
			// if there's a notification that we made, then we
			// have to remove that before finishing
			if (notificationManager != null) {
				// cancelAll is not limited to the alarm notification with id 8.
				notificationManager.cancelAll();
			}

			// also if there's keyguard lock, then enable the
			// keyguard as we are not working anymore
			if (keyguardLock != null) {
				keyguardLock.reenableKeyguard();
	   			keyguardLock = null;
			}
			// also if there's a wake lock, release it
			if (wakeLock != null) {
				wakeLock.release();
				wakeLock = null;
			}
			
			instance.stopSelf();
			instance = null;
		}
	}
    
	@SuppressLint("NewApi")
	private boolean startAlarm() {
		// if we are already running the alarm, return false
		// as we could not start a new one
		if (alarmRunning) { return false; }

		// if alarm is already loaded, just return 
		if (mediaPlayer != null) { return true; }

		// create new instance of media player again
		mediaPlayer = new MediaPlayer();
		// try the code
		try {
			// first of all, disable the keyguard
			keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			// The keyguard is disabled only when the device is locked. Otherwise keyguardLock
			// stays null and stopAlarm skips re-enabling it.
			if (keyguardManager.inKeyguardRestrictedInputMode()) {
				keyguardLock    = keyguardManager.newKeyguardLock("name");
				keyguardLock.disableKeyguard();
			}
			// now check that if the screen is off, turn it on
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP
					| PowerManager.ON_AFTER_RELEASE, "INFO");
			
			// Acquired without a timeout, so it is held until stopAlarm releases it.
			wakeLock.acquire();

			// open the main activity unless this app is already on top
			if (!this.backgroundEnabled) {
				if (notificationStyle.equalsIgnoreCase("autoOpenApplication")) {
					String runningActivity ;
		            ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		            // Only the top task is needed to tell whether this app is already in front.
		            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		            runningActivity = taskInfo.get(0).topActivity.getPackageName();
		            
		            if (!runningActivity.equalsIgnoreCase(packageName)) {
						Intent dialogIntent = new Intent(this, Main.class);
						dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						startActivity(dialogIntent);
					}
				}
			}
			
			// The overlay is created through the main looper so that it runs on the UI thread.
			if (this.backgroundEnabled && alarmOverlay == null) {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new MediaStarter(this));	 
			} 
			
			// now setup everything for the music,
			// as we need to set the source of media player
			// via a file, we have to use asset file manager
			//
			// prepare is required after setting source and
			// preferably, looping and volume
			boolean vibration = false;
			boolean defaultSound = true;
			String fullBatteryAlarmSound = "";
			float volume = 1.0f;
			boolean repeating = false;

			// The pattern is wait 0, vibrate 300 ms, pause 200, vibrate 300, pause 500. Passing -1
			// plays it once without repeating.
			long pattern[] = new long[] {0, 300, 200, 300, 500             };
			// get the details of file from prefs
			defaultSound = prefs.getBoolean("defaultBatteryAlarmSound",true);
			fullBatteryAlarmSound=prefs.getString("fullBatteryAlarmSound","");
			
			// Higher seek bar values give a louder sound. For example, seekBar 90 gives 10, so 1 -
			// log(10)/log(100) = 0.5, seekBar 0 gives 100, so the volume is 0, and seekBar 99 or
			// 100 gives 1, so the volume is 1.
			volume = Math.max(1, 100 - prefs.getInt("seekBar", 100));
			volume = (float) (1 - (Math.log(volume) / Math.log(100)));
			repeating = prefs.getBoolean("repeating", false);
			vibration = prefs.getBoolean("vibration", false);
			if (vibration) {	
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(pattern,-1);
			}
			// if default sound is enabled or if the file path
			// is empty, then just prepare the default music
			if (defaultSound) {
				soundFd = getAssets().openFd(soundAssetPath);
			} 
			else {
				if (fullBatteryAlarmSound.equalsIgnoreCase("")) {
					soundFd = getAssets().openFd(soundAssetPath);
				} else {
					soundUri = Uri.parse(fullBatteryAlarmSound);
				}
			}
			// play the asset unless a custom sound was chosen
			if(soundUri == null ) {
				mediaPlayer.setDataSource(soundFd.getFileDescriptor(),
						soundFd.getStartOffset(), soundFd.getLength());
				soundFd.close();
			} else {
				mediaPlayer.setDataSource(this, soundUri);
			}

			// prepare is synchronous and throws IOException on an unreadable source. The player
			// is then released and the caller receives false.
			mediaPlayer.prepare();
			// set the volume
			mediaPlayer.setVolume(volume, volume);
			// and enable the looping if required
			mediaPlayer.setLooping(repeating);
			// lastly play the music
			
			mediaPlayer.start();
			
			// return, for success
			return true;
		} catch (IOException e) {
			Log.e("SmartBattery", "prepare() failed");
			releasePlayer();
		}

		return false;
	}

    

	    @Override
	    public IBinder onBind(Intent intent) {
	        return null;
	    }

	    @Override
	    public void onCreate() {

	    	super.onCreate();
	    	instance =this;
	    	context = getBaseContext();
	    	prefs = getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
	    	// Read once per service instance, so changed settings apply only after the service is
	    	// recreated. The default "default choice" matches neither style, so the activity is
	    	// not opened and no notification is posted.
	    	backgroundEnabled = prefs.getBoolean("backgroundEnable", false);
	    	notificationStyle = prefs.getString("notificationStyle", "default choice");
	    	
	    }

	    @Override
	    public void onDestroy() {
	    	super.onDestroy();
	    }

	    @Override
	    public int onStartCommand(Intent intent, int flags, int startId) {
	    	super.onStartCommand(intent, flags, startId);
	    	if (!this.backgroundEnabled) {
	    		if (notificationStyle.equalsIgnoreCase("enableNotificationBarIcon")) {
	    			PendingIntent pi = PendingIntent.getActivity(this, 0,
		                    new Intent(this, Main.class),
		                    PendingIntent.FLAG_UPDATE_CURRENT);

					Notification notification = new NotificationCompat.Builder(this)
		            .setContentTitle("Smart Battery")
		            .setSmallIcon(R.drawable.ic_launcher)
		            .setContentText("Battery is full, please unplug or click me to disable")
		            .setContentIntent(pi)		            
		            .setLights(0xFFFFFF00, 5000, 5000)
		            .setPriority(Notification.PRIORITY_MAX)
		            .setAutoCancel(true)
		            .build();
		    notification.ledARGB = 0xff00ff00;
		    notification.ledOnMS = 300;
		    notification.ledOffMS = 1000;
		    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		    notificationManager =
		    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		    // Id 8 is used for the full-battery notification. ShowPercentage uses id 9.
		    notificationManager.notify(8 , notification);
	    		}
	    	}
	        alarmRunning = startAlarm() || alarmRunning;
	        
	        // START_STICKY asks the system to recreate the service after it is killed.
	        return START_STICKY;
	    }

}
