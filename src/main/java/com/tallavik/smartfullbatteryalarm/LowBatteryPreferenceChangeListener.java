package com.tallavik.smartfullbatteryalarm;

/**
 * Arms or disarms the low battery alarm in the state file as soon as "lowBatteryAlarmEnable"
 * changes.
 */
class LowBatteryPreferenceChangeListener
  extends ThiefAlarmPreferenceChangeListener
{
  LowBatteryPreferenceChangeListener(AppPreferenceActivity activity)
  {
    super(activity, "lowBatteryAlarm");
  }
}
