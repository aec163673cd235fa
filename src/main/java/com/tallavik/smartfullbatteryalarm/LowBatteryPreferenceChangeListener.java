package com.tallavik.smartfullbatteryalarm;

import android.preference.Preference;

/**
 * Arms or disarms the low battery alarm in the state file as soon as "lowBatteryAlarmEnable" changes.
 */
class LowBatteryPreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final AppPreferenceActivity activity;

  LowBatteryPreferenceChangeListener(AppPreferenceActivity paramAppPreferenceActivity)
  {
    this.activity = paramAppPreferenceActivity;
  }

  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.activity.prefsEditor.putBoolean("lowBatteryAlarm", ((Boolean)paramObject).booleanValue());
    this.activity.prefsEditor.commit();
    return true;
  }
}
