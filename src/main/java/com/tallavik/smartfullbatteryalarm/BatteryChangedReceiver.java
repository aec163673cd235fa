package com.tallavik.smartfullbatteryalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class BatteryChangedReceiver extends BroadcastReceiver
{
  final Main activity;

  BatteryChangedReceiver(Main activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
	  // Refreshes only on the battery page, in the window of the activity that registered it.
	  if (Main.mode.equalsIgnoreCase("battery")){
	     View decorView = this.activity.getWindow().getDecorView();
	     // A new task is made for each broadcast, since an AsyncTask can execute only once.
	     new BatteryStatusTask(this.activity.context, decorView).execute();
	  }
  }
}
