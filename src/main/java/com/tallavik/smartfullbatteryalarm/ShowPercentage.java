package com.tallavik.smartfullbatteryalarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class ShowPercentage  extends Service {

	static ShowPercentage instance;

    // We need a notification manager, this manager
	// will provide us the functionality to create short
	// or long term notifications for our user to ensure
	// that our service is running somewhere
	static NotificationManager notificationManager; 

    private String packageName = "com.tallavik.smartfullbatteryalarm";
    private String prefsName = "com.tallavik.smartfullbatteryalarm_preferences";
    private SharedPreferences appPrefs;
    private SharedPreferences settingsPrefs;
    
	
	
	// Via static field, always access to the service
	// instance and call relevant methods, like stopping
	// ourself
	public static void stopPercentageService() {
		// Does nothing when the service was never created or has already been stopped.
		if (instance == null) { return; }
		// if there's a notification that we made, then we
		// have to remove that before finishing

		if (notificationManager != null) {
			notificationManager.cancelAll();
		}

		// and stop the service via ourselves
		instance.stopSelf();
		// and update our instance to null
		instance = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appPrefs = getSharedPreferences(packageName,
				Context.MODE_PRIVATE);
		settingsPrefs = getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		super.onStartCommand(intent, flags, startId);
		// Now its time to show the battery percentage
		// in the status bar as a foreground notification
		try {
			String chargingStatusText = "";
			// A null receiver returns the current sticky battery intent without registering
			// anything.
			Intent batteryStatus = this.getApplicationContext()
					.registerReceiver(null,
							new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int chargePlug = batteryStatus.getIntExtra(
					BatteryManager.EXTRA_PLUGGED, -1);
			// The stored float is truncated, so 87.6 becomes 87. The same value selects the icon
			// and appears in the text.
			int percentage = (int) (appPrefs.getFloat("percentage", 0));
			
			// EXTRA_PLUGGED is 0 when the device runs on battery. Any other value shows
			// "Charging".
			if (chargePlug == 0) {
				chargingStatusText = "Not charging";
			} else {
				chargingStatusText = "Charging";
			}
			
			

			String percentageStyle = settingsPrefs.getString("percentageStyle", "1");
			// default icon set for the percentage
			String drawableBattery = "stat_sys_battery_" + percentage;  
			// Style "2" switches to the icon names with a double underscore, for example
			// "stat_sys_battery__87" instead of "stat_sys_battery_87".
			if (percentageStyle.equalsIgnoreCase("2")) {
				// alternate icon set for percentage style "2"
				drawableBattery = "stat_sys_battery__" + percentage;
			} 
			Class<?> res = DrawableResources.class;
			// The name must match a public static int field on DrawableResources. If it does not,
			// the exception is caught and no foreground notification is posted.
			java.lang.reflect.Field field = res.getField(drawableBattery);
			int drawableId = field.getInt(null);
			
			
			Intent mainActivity = new Intent(this, Main.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
			
			Notification notification = new NotificationCompat.Builder(this)
					.setContentTitle("Smart Battery").setSmallIcon(
							drawableId).setPriority(
							NotificationCompat.PRIORITY_HIGH)
					.setContentText("Status: " + percentage + "% "
							+ chargingStatusText)
					.setContentIntent(contentIntent).setOngoing(true)
					.build();
			// Id 9 keeps this notification separate from the alarm notification with id 8 posted
			// by Media.
			startForeground(9, notification);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// ask the system to restart the service
		// if it gets killed
		return START_STICKY;
	}
}
