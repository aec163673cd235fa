/*
 * Sticky service that polls the battery. onStartCommand loads both preference files and starts one
 * BatterySaverLoop thread, which drives checkBattery. checkBattery fetches the sticky
 * ACTION_BATTERY_CHANGED intent and hands it to handleBatteryChanged. That method broadcasts
 * BATTERY_CHANGES when the app is on top and stores the level for BatteryLevelReceiver. Depending
 * on the armed flags and thresholds, it also starts ShowPercentage, LowBatteryAlarmService or
 * Media, optionally sending an SMS. Static fields expose the context, number store and current
 * instance to other classes.
 */
package com.tallavik.smartfullbatteryalarm;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.widget.Toast;

import java.util.List;

public class BatterySaver extends Service {
	private Thread monitorThread = null;
	private SharedPreferences batteryPrefs,settingsPrefs;
	private SharedPreferences.Editor batteryEditor;
	static PhoneNumberStore appUtils;
	static Context appContext;
	/**
	 * Set in onCreate and cleared in onDestroy, so a null value means no live service.
	 */
	static BatterySaver instance;
	boolean running = true;
	private String packageName = "com.tallavik.smartfullbatteryalarm";
	private String settingsName = "com.tallavik.smartfullbatteryalarm_preferences";
	
	private void handleBatteryChanged(Intent batteryStatus) {
		// Notify the app if it is in the foreground
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
				// getRunningTasks(1) returns the most recent task first; an exception here, such
				// as an empty list, is caught by checkBattery.
				if (taskInfo.get(0).topActivity.getPackageName().equalsIgnoreCase(packageName)){
					Intent intent = new Intent();
			        intent.setAction("BATTERY_CHANGES");
			        appContext.sendBroadcast(intent);
				}
		
		int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean showPercentage = settingsPrefs.getBoolean("showPercentage", false);
        int lowPercentageToAlert = getLowPercentage();
        int percentageToAlert = getFullPercentage();
        boolean alertPlayer = batteryPrefs.getBoolean("batteryAlarm",false);
        boolean alertLowPlayer = batteryPrefs.getBoolean("lowBatteryAlarm",false);
        float percentage = readBatteryPercentage(batteryStatus);
        
        // The cast truncates, so 99.6 is stored as 99; BatteryLevelReceiver compares this int
        // against the alarm level.
        batteryEditor.putInt("batteryLevel", (int) percentage);
        batteryEditor.commit();
        
        if (showPercentage){
        	appContext.startService(new Intent(appContext, ShowPercentage.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Checking low battery alarm
        if (alertLowPlayer && plugged==0 && (percentage<=lowPercentageToAlert)){
        	if (!LowBatteryAlarmService.isPlaying){
				appContext.startService(new Intent(appContext, LowBatteryAlarmService.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				sendAlertMessage("Battery is low, please recharge your device");
        	}
        }
        
        // Any nonzero plugged value counts as charging. Example: with an alarm level of 90 and
        // batteryAlarm armed, 92% starts Media unless it is already running.
        if (alertPlayer && plugged!=0 && (percentage>=percentageToAlert)){
			// Checking whether media alarm is running
        	if (appUtils.isServiceRunning(appContext,"Media")){
        		// Just let it do its job
        	}else{
    			appContext.startService(new Intent(appContext, Media.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    			sendAlertMessage("Battery is full, please unplugge your device");
        	}
        }
	}
	private void sendAlertMessage(String messageText){
		boolean sendMessage = settingsPrefs.getBoolean("sendMessage",false);
		// The SMS send runs on its own thread so this battery check does not block on it.
		if (sendMessage){
			// Sending message
			new Thread(new SmsSendRunnable( this, messageText)).start();
		}
	}
	private float readBatteryPercentage(Intent batteryStatus){
		// Checking battery level
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 on scale 50 gives 90.0. If EXTRA_SCALE is missing it reads as -1,
        // which makes the result negative.
        float percentage = (level / (float)scale)*100;
        
        // Storing battery level
        batteryEditor.putFloat("percentage", percentage);
        batteryEditor.commit();
        return percentage;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this.getBaseContext();
		instance = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Here need to clean up
				if (monitorThread!=null){
					monitorThread.interrupt();
					monitorThread = null;
				}
				running = false;
				instance = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		appContext = this.getBaseContext();
		appUtils = new PhoneNumberStore(this);
		batteryPrefs = appContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        settingsPrefs = appContext.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        batteryEditor = batteryPrefs.edit();
		startMonitor();
		// START_STICKY has the system recreate the service after it is killed, possibly with a
		// null intent; this method never reads the intent.
		return Service.START_STICKY;
	}
	
	private void startMonitor(){
		// The null check keeps a single monitor thread across repeated onStartCommand calls;
		// onDestroy clears the field.
		if (monitorThread==null){
			monitorThread = new Thread(new BatterySaverLoop(this));
			monitorThread.start();
		}
	}
	
	final void checkBattery(){
		try{
			if (this.getApplicationContext()!=null){
			// Passing a null receiver registers nothing and just returns the current sticky
			// battery intent.
			Intent batteryStatus = this.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			handleBatteryChanged(batteryStatus);
			}else{
				Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				handleBatteryChanged(batteryStatus);
			}
		}catch(Exception ex){
			// Catches failures from the whole check, including threshold parse errors and a null
			// intent, and shows them as a toast.
			Toast.makeText(appContext,ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	private int getFullPercentage(){
		return Integer.parseInt(settingsPrefs.getString("percentageLevel", "100"));
	}
	
	private int getLowPercentage(){
		return Integer.parseInt(settingsPrefs.getString("lowPercentageLevel", "20"));
	}

}
