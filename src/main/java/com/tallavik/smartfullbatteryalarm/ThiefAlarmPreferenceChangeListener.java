package com.tallavik.smartfullbatteryalarm;

import android.preference.Preference;

/**
 * Arms or disarms the thief alarm in the state file as soon as "autoThiefAlarm" changes.
 */
class ThiefAlarmPreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final AppPreferenceActivity activity;

  ThiefAlarmPreferenceChangeListener(AppPreferenceActivity paramAppPreferenceActivity)
  {
    this.activity = paramAppPreferenceActivity;
  }

  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.activity.prefsEditor.putBoolean("thiefAlarm", ((Boolean)paramObject).booleanValue());
    this.activity.prefsEditor.commit();
    return true;
  }
}
