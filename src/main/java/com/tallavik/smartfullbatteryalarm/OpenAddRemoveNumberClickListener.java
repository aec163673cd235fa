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

  OpenAddRemoveNumberClickListener(AppPreferenceActivity paramAppPreferenceActivity)
  {
    this.activity = paramAppPreferenceActivity;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    this.activity.startActivity(new Intent(this.activity, AddRemoveNumber.class));
    return true;
  }
}
