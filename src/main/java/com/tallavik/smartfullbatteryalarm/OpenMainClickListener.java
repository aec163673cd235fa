/*
 * Hands the settings activity to Main's static About dialog as the context it is shown over.
 */
package com.tallavik.smartfullbatteryalarm;

import android.preference.Preference;

/**
 * Shows the About dialog from the settings screen.
 */
class OpenMainClickListener
  implements Preference.OnPreferenceClickListener
{
  final AppPreferenceActivity activity;

  OpenMainClickListener(AppPreferenceActivity activity)
  {
    this.activity = activity;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    Main.showAboutDialog(this.activity);
    // Returning true marks the click as handled.
    return true;
  }
}
