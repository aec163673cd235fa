package com.tallavik.smartfullbatteryalarm;

import android.content.Intent;
import android.preference.Preference;

/**
 * Shows or removes the status-bar percentage as soon as "showPercentage" changes.
 */
class ShowPercentagePreferenceChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final AppPreferenceActivity activity;

  ShowPercentagePreferenceChangeListener(AppPreferenceActivity paramAppPreferenceActivity)
  {
    this.activity = paramAppPreferenceActivity;
  }

  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    if (((Boolean)paramObject).booleanValue())
      this.activity.startService(new Intent(this.activity, ShowPercentage.class));
    else
      ShowPercentage.stopPercentageService();
    return true;
  }
}
