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

  ThiefAlarmPreferenceChangeListener(AppPreferenceActivity paramAppPreferenceActivity)
  {
    this(paramAppPreferenceActivity, "thiefAlarm");
  }

  ThiefAlarmPreferenceChangeListener(AppPreferenceActivity paramAppPreferenceActivity, String paramStateKey)
  {
    this.activity = paramAppPreferenceActivity;
    this.stateKey = paramStateKey;
  }

  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.activity.prefsEditor.putBoolean(this.stateKey, ((Boolean)paramObject).booleanValue());
    this.activity.prefsEditor.commit();
    return true;
  }
}
