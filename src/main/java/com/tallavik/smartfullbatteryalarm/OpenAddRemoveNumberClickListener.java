/*
 * Starts the AddRemoveNumber activity with an explicit intent built on the settings activity given
 * at construction.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the phone numbers screen from the settings screen.
 */
class OpenAddRemoveNumberClickListener
  implements Preference.OnPreferenceClickListener
{
  final AppPreferenceActivity activity;

  OpenAddRemoveNumberClickListener(AppPreferenceActivity activity)
  {
    this.activity = activity;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    this.activity.startActivity(new Intent(this.activity, AddRemoveNumber.class));
    // Returning true marks the click as handled, so the preference does nothing more with it.
    return true;
  }
}
