/*
 * Builds the settings screen from R.xml.myapppreferences and attaches click or change listeners to
 * six preference keys. Any exception during setup is shown as a long toast with its message
 * instead of ending the activity. For example, a key missing from the XML makes findPreference
 * return null, and the call on it then throws.
 */
package com.tallavik.smartfullbatteryalarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

public class AppPreferenceActivity extends PreferenceActivity {
    Context context;
    SharedPreferences.Editor prefsEditor;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
        
        context = this.getBaseContext();
        // Opens the same private file, named after the package, that BatteryLevelReceiver and the
        // services use for runtime flags such as batteryAlarm.
        prefsEditor = context.getSharedPreferences("com.tallavik.smartfullbatteryalarm", MODE_PRIVATE).edit();
        addPreferencesFromResource(R.xml.myapppreferences);
        findPreference("about").setOnPreferenceClickListener(new OpenMainClickListener(this));
        findPreference("autoThiefAlarm").setOnPreferenceChangeListener(new ThiefAlarmPreferenceChangeListener(this));
        this.findPreference("showPercentage").setOnPreferenceChangeListener(new ShowPercentagePreferenceChangeListener(this));
        this.findPreference("percentageStyle").setOnPreferenceChangeListener(new ShowPercentageRestartListener(this));
        this.findPreference("addRemoveNumber").setOnPreferenceClickListener(new OpenAddRemoveNumberClickListener(this));
        this.findPreference("lowBatteryAlarmEnable").setOnPreferenceChangeListener(new LowBatteryPreferenceChangeListener(this));
    }catch(Exception ex){
        Toast.makeText(context,ex.getMessage(), Toast.LENGTH_LONG).show();
    }
    }
}
