package com.tallavik.smartfullbatteryalarm;

import android.content.Intent;
import android.preference.Preference;

/**
 * Restarts a running ShowPercentage when "percentageStyle" changes. The new value is saved when
 * this returns, before the service's next start command reads it, so the other icon set shows.
 */
class ShowPercentageRestartListener
  implements Preference.OnPreferenceChangeListener
{
  final AppPreferenceActivity activity;

  ShowPercentageRestartListener(AppPreferenceActivity activity)
  {
    this.activity = activity;
  }

  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    if (ShowPercentage.instance != null)
      this.activity.startService(new Intent(this.activity, ShowPercentage.class));
    return true;
  }
}
