/*
 * Reacts to charger connect and disconnect broadcasts. Every broadcast first restarts BatterySaver
 * if it is not running. On connect, it stops the low-battery and thief alarms and, when the
 * charger alarm setting is on, arms batteryAlarm and sets thiefAlarm from autoThiefAlarm. On
 * disconnect, it disarms the full alarm, stops Media, may start ThiefAlarmService, and sets
 * lowBatteryAlarm from its setting. Both branches end by starting a BatteryStateCheckRunnable
 * thread. Settings come from the UI preference file, while runtime flags and the last battery
 * level live in the package-named file that BatterySaver also writes.
 */
package com.tallavik.smartfullbatteryalarm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class BatteryLevelReceiver extends BroadcastReceiver {
    private SharedPreferences statePrefs;
    SharedPreferences settingsPrefs;
    private SharedPreferences.Editor stateEditor;
    private String packageName = "com.tallavik.smartfullbatteryalarm";
    private String settingsName = "com.tallavik.smartfullbatteryalarm_preferences";
    
	private int getPercentageLevel(){
		// Stored as a string, so parseInt throws NumberFormatException on a non-numeric value; the
		// default is "100".
		return Integer.parseInt(settingsPrefs.getString("percentageLevel", "100"));
	}
	
	private void runStateCheck(Context context){
		new Thread(new BatteryStateCheckRunnable( this, context)).start();
	}
	
	private boolean isServiceRunning(Context context,String className) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	    	// Matches the full class name, e.g. "com.tallavik.smartfullbatteryalarm.BatterySaver".
	    	if ((packageName + "." + className).equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}	
	
	@Override
    public void onReceive(Context context, Intent battery) {
    	String action = battery.getAction();
    	  
    	statePrefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        settingsPrefs = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
        stateEditor = statePrefs.edit();
    	
    	// Runs before the action check, so even the low or okay battery broadcasts restart the
    	// monitor.
    	if (!isServiceRunning(context,"BatterySaver")){
			context.startService(new Intent(context, BatterySaver.class));
		}
    	
    	if (action.equalsIgnoreCase("android.intent.action.ACTION_BATTERY_LOW") || action.equalsIgnoreCase("android.intent.action.ACTION_BATTERY_OKAY")) {
    		// Nothing to do
    	}else if (action.equalsIgnoreCase(Intent.ACTION_POWER_CONNECTED)){
			LowBatteryAlarmService.stopAlarm();
    		ThiefAlarmService.stopAlarm();
			// Turn on flag
			boolean appAlarmEnableCharger = settingsPrefs.getBoolean("appAlarmEnableCharger", false);
    		boolean autoThiefAlarm = settingsPrefs.getBoolean("autoThiefAlarm", false);
    		// When the charger alarm is off, neither flag is written, so batteryAlarm and
    		// thiefAlarm keep their earlier values.
    		if (appAlarmEnableCharger){
    			// Should alarm when the battery reaches the full level
    			stateEditor.putBoolean("batteryAlarm", true);
    			// Arm thief alarm only if auto thief alarm is enabled
    			if (autoThiefAlarm){
    				stateEditor.putBoolean("thiefAlarm", true);
    			}else{
    				stateEditor.putBoolean("thiefAlarm", false);
    			}
    			stateEditor.commit();
    		}
    		runStateCheck(context);
		}else if(action.equalsIgnoreCase(Intent.ACTION_POWER_DISCONNECTED)){
			// Committed immediately, before Media.stopAlarm runs, so the full-battery flag is off
			// even if what follows throws.
			stateEditor.putBoolean("batteryAlarm", false);
			stateEditor.commit();
			// Stop alarm if any
			Media.stopAlarm();
    		// Check whether thief alarm is enabled or not
    		boolean thiefAlarm = statePrefs.getBoolean("thiefAlarm",false);
    		if (thiefAlarm){
    			// Automatically start thief alarm if battery is less then alarm level or skip
    			int batteryLevel = statePrefs.getInt("batteryLevel",100);
    			int alarmLevel = getPercentageLevel();
    			
    			// Example: stored level 85 with alarm level 100 starts ThiefAlarmService; stored
    			// level 100 does not.
    			if (batteryLevel<alarmLevel && !ThiefAlarmService.alarmActive){
    				Intent serviceIntent = new Intent(context,ThiefAlarmService.class);
    				serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    				context.startService(serviceIntent);
    			}
    			Toast.makeText(context, "Current level: "+batteryLevel+", alarm lavel: "+alarmLevel,Toast.LENGTH_LONG).show();
    		}
    		// Enabling low battery alarm
    		boolean lowBatteryAlarmEnable = settingsPrefs.getBoolean("lowBatteryAlarmEnable", false);
    		if (lowBatteryAlarmEnable){
    			stateEditor.putBoolean("lowBatteryAlarm", true);
    		}else{
    			stateEditor.putBoolean("lowBatteryAlarm", false);
    		}
    		// This second commit persists lowBatteryAlarm, which BatterySaver reads on its next
    		// battery check.
    		stateEditor.commit();
    		runStateCheck(context);
		}
    }
    
  }
