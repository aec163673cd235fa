package com.tallavik.smartfullbatteryalarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class BatteryChangedReceiver extends BroadcastReceiver
{
  final Main activity;

  BatteryChangedReceiver(Main paramMain)
  {
    this.activity = paramMain;
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
	  // Refreshes only on the battery page. The cast needs the receiver to be registered with an
	  // Activity context.
	  if (Main.mode.equalsIgnoreCase("battery")){
	     View icicle = ((Activity)paramContext).getWindow().getDecorView();
	     // A new task is made for each broadcast, since an AsyncTask can execute only once.
	     new BatteryStatusTask(this.activity.context, icicle).execute();
	  }
  }
}
