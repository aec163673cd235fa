package com.tallavik.smartfullbatteryalarm;

import android.preference.Preference;

/**
 * Arms or disarms the thief alarm in the state file as soon as "autoThiefAlarm" changes. The
 * low battery listener writes its own flag the same way.
 */
class ThiefAlarmPreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final AppPreferenceActivity activity;
  final String stateKey;

  ThiefAlarmPreferenceChangeListener(AppPreferenceActivity activity)
  {
    this(activity, "thiefAlarm");
  }

  ThiefAlarmPreferenceChangeListener(AppPreferenceActivity activity, String stateKey)
  {
    this.activity = activity;
    this.stateKey = stateKey;
  }

  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    this.activity.prefsEditor.putBoolean(this.stateKey, (Boolean) newValue);
    this.activity.prefsEditor.commit();
    return true;
  }
}
