package com.tallavik.smartfullbatteryalarm;

import android.preference.Preference;

/**
 * Shows the About dialog from the settings screen.
 */
class OpenMainClickListener
  implements Preference.OnPreferenceClickListener
{
  final AppPreferenceActivity activity;

  OpenMainClickListener(AppPreferenceActivity paramAppPreferenceActivity)
  {
    this.activity = paramAppPreferenceActivity;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    Main.showAboutDialog(this.activity);
    return true;
  }
}
