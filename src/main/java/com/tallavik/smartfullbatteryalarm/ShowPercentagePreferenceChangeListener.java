/*
 * Maps the new checkbox value to the service: true starts ShowPercentage through the settings
 * activity, and false calls its static stop method.
 */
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

  ShowPercentagePreferenceChangeListener(AppPreferenceActivity activity)
  {
    this.activity = activity;
  }

  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    if ((Boolean) newValue)
      this.activity.startService(new Intent(this.activity, ShowPercentage.class));
    else
      ShowPercentage.stopPercentageService();
    // Returning true lets the preference store the new value.
    return true;
  }
}
