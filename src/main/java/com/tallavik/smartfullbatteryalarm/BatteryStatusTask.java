/*
 * Reads the battery state off the UI thread and shows it on the battery page. doInBackground calls
 * readBatteryLevel, which takes the sticky ACTION_BATTERY_CHANGED intent, appends eight display
 * strings to batteryInfo and returns the charge as a percentage. onPostExecute passes that number
 * to updateViews, which copies the strings into the views under rootView and picks the battery
 * icon. The progress bar is shown in onPreExecute and hidden at the end of updateViews.
 * batteryInfo is written on the worker thread and read afterwards on the UI thread, so updateViews
 * relies on readBatteryLevel having filled it first.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BatteryStatusTask extends AsyncTask<Void, Void, Float> {
	View rootView ;
	Context context;
	private ProgressBar progressBar;
	/**
	 * Positions follow the order of the adds in readBatteryLevel: 0 level text, 1 small icon id, 2
	 * status, 3 plug type, 4 health, 5 technology, 6 temperature, 7 voltage. updateViews reads the
	 * entries by these indexes.
	 */
	List<String> batteryInfo = new ArrayList<String>();
	public  BatteryStatusTask (Context context, View rootView){
		this.context = context ;
		this.rootView = rootView ;
	}
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
	    progressBar.setVisibility(View.VISIBLE);
	}
	
	public float readBatteryLevel(Context context) {
		// Passing a null receiver registers nothing and just returns the last sticky battery
		// broadcast.
		Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra( BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra( BatteryManager.EXTRA_SCALE, -1);
		
		int health = batteryIntent.getIntExtra( BatteryManager.EXTRA_HEALTH,  -1);
		
		int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		
		int icon_small = batteryIntent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, -1);
		
		// Are we charging / charged?
		int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		
		//getting battery technology 
		Bundle extras = batteryIntent.getExtras();
		String technology = extras.getString("technology");
		
		//Getting battery temperature
		int temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
		
		//Getting battery voltage
		
		int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
		
		
		// A code that matches no case, including the -1 default, leaves the empty string. The plug
		// and status switches below work the same way, so an unplugged device shows an empty plug
		// type.
		String health_str = "" ;
		
		switch(health){
		case BatteryManager.BATTERY_HEALTH_UNKNOWN : 
			health_str = "Unknown";
			break ;
		case BatteryManager.BATTERY_HEALTH_DEAD : 
			health_str = "Dead";
			break ;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE : 
			health_str = "Unspecified";
			break ;
		case BatteryManager.BATTERY_HEALTH_GOOD : 
			health_str = "Good";
			break ;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT : 
			health_str = "Over heated";
			break ;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE : 
			health_str = "Over voltage";
			break ;
		case BatteryManager.BATTERY_HEALTH_COLD : 
			health_str = "Cold";
			break ;
		}
		
		String charge_str = "" ;
		
		switch(chargePlug){
		case BatteryManager.BATTERY_PLUGGED_AC : 
			charge_str = "AC";
			break ;
		case BatteryManager.BATTERY_PLUGGED_USB : 
			charge_str = "USB";
			break ;
		case BatteryManager.BATTERY_PLUGGED_WIRELESS : 
			charge_str = "Wireless";
			break ;
		}
		
		String status_str = "" ;
		
		switch(status){
		case BatteryManager.BATTERY_STATUS_UNKNOWN : 
			status_str = "Unknown";
			break ;
		case BatteryManager.BATTERY_STATUS_CHARGING  : 
			status_str = "Charging";
			break ;
		case BatteryManager.BATTERY_STATUS_DISCHARGING  : 
			status_str = "Discharging";
			break ;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING  : 
			status_str = "Not charging";
			break ;
		case BatteryManager.BATTERY_STATUS_FULL  : 
			status_str = "Full";
			break ;
		}
		
		// The level text uses the raw EXTRA_LEVEL value, not the scaled percentage returned below.
		// Temperature and voltage are appended as raw integers.
		batteryInfo.add(level + "%");
		batteryInfo.add(icon_small + "");
		batteryInfo.add(status_str);
		batteryInfo.add(charge_str);
		batteryInfo.add(health_str);
		batteryInfo.add(technology);
		batteryInfo.add(temperature + "");
		batteryInfo.add(voltage + "");
		
		
		
		// Fall back to 50% when level or scale is missing.
		if(level == -1 || scale == -1) {
			return 50.0f;
		}

		// Example: level 45 on scale 100 gives 45.0, and level 180 on scale 200 gives 90.0.
		return ((float)level / (float)scale) * 100.0f; 
	}
	
	@Override
	protected Float doInBackground(Void... params) {
		// Runs on the worker thread; the returned value goes to onPostExecute on the UI thread.
		return readBatteryLevel(context);
	}
	
	@Override
	protected void onPostExecute(Float level) {
		updateViews(level);
	}
	
	/**
	 * The icon is chosen from the first band the level fits, with limits at 20, 60, 80 and 100.
	 * Charging at 65 shows battery_charging_080. Discharging at exactly 0 gets its own empty icon,
	 * while charging at 0 uses the 20 icon, and a level above 100 leaves the icon unchanged. Any
	 * exception shows its message in a Toast and skips the remaining steps, leaving the progress
	 * bar visible.
	 */
	protected void updateViews(Float level) {
			try{
				
				TextView batteryTxt = (TextView) rootView.findViewById(R.id.batteryLevel);
				TextView batteryHealth = (TextView) rootView.findViewById(R.id.batteryHealth);
				TextView batteryCharging = (TextView) rootView.findViewById(R.id.batteryCharging);
				TextView batteryPluggedType = (TextView) rootView.findViewById(R.id.batteryPluggedType);
				TextView batteryTechnology = (TextView) rootView.findViewById(R.id.batteryTechnology);
				TextView batteryTemprature = (TextView) rootView.findViewById(R.id.batteryTemprature);
				TextView batteryVoltage = (TextView) rootView.findViewById(R.id.batteryVoltage);
				ImageView batteryIcon = (ImageView) rootView.findViewById(R.id.batteryIcon);
				TableRow rowPluggedType = (TableRow) rootView.findViewById(R.id.rowPluggedType);
				
				
				batteryTxt.setText(batteryInfo.get(0));
				
				// Only the Charging status counts here; Full and Not charging take the discharging
				// icons and hide the plug row.
				if(batteryInfo.get(2).equalsIgnoreCase("charging")){
					rowPluggedType.setVisibility(View.VISIBLE);
					batteryPluggedType.setText(batteryInfo.get(3));
					if(level <= 20)
						batteryIcon.setImageResource(R.drawable.battery_charging_020);
					else if(level <= 60)
						batteryIcon.setImageResource(R.drawable.battery_charging_060);
					else if(level <= 80)
						batteryIcon.setImageResource(R.drawable.battery_charging_080);
					else if(level <= 100)
						batteryIcon.setImageResource(R.drawable.battery_charging_100);
				}
				else{
					rowPluggedType.setVisibility(View.GONE);
					if(level == 0)
						batteryIcon.setImageResource(R.drawable.battery_discharging_000);
					else if(level <= 20)
						batteryIcon.setImageResource(R.drawable.battery_discharging_020);
					else if(level <= 60)
						batteryIcon.setImageResource(R.drawable.battery_discharging_060);
					else if(level <= 80)
						batteryIcon.setImageResource(R.drawable.battery_discharging_080);
					else if(level <= 100)
						batteryIcon.setImageResource(R.drawable.battery_discharging_100);
				}
				
				
				batteryCharging.setText(batteryInfo.get(2));
				batteryHealth.setText(batteryInfo.get(4));
				batteryTechnology.setText(batteryInfo.get(5));
				batteryTemprature.setText(batteryInfo.get(6));
				batteryVoltage.setText(batteryInfo.get(7));
				
				progressBar.setVisibility(View.GONE);
				
			} catch (Exception e) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}	
			
	}
}
