/*
 * Updates Main when the pager switches pages. Position 0 restores the stop button font and the
 * battery image and sets Main.mode to battery, which lets BatteryChangedReceiver refresh the page.
 * Position 1 applies fonts, shows image2, sets the mode to menu and syncs the alarm toggle.
 */
package com.tallavik.smartfullbatteryalarm;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ToggleButton;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
  final Main activity;

  MainPageChangeListener(Main activity)
  {
    this.activity = activity;
  }

  @Override
  @SuppressLint("NewApi")
  public void onPageSelected(int position)
  {
    if (position == 0)
    {
    	this.activity.setStopButtonFont();
 		this.activity.setupBatteryImage();
 		Main.mode = "battery";
    }
    else if(position == 1)
    {
      this.activity.applyFonts();
      Drawable drawable = this.activity.getResources().getDrawable(R.drawable.image2);
      ImageView image = (ImageView)this.activity.findViewById(R.id.imageView);
      image.setImageDrawable(drawable);
      Main.mode = "menu";
      Main.toggleBatteryAlarmButton = (ToggleButton)this.activity.findViewById(R.id.toggleBatteryAlarm);
      // The toggle shows the inverse of batteryAlarm: a stored true leaves it unchecked.
      if (this.activity.prefs.getBoolean("batteryAlarm", false))
      	Main.toggleBatteryAlarmButton.setChecked(false);
      else
      	Main.toggleBatteryAlarmButton.setChecked(true);
    }
  }
}
