package com.tallavik.smartfullbatteryalarm;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The phone numbers that the SMS alert goes to, kept in the state file, and checks on the
 * services and the network.
 */
class PhoneNumberStore {
	private String packageName = "com.tallavik.smartfullbatteryalarm";
	private SharedPreferences prefs;

	PhoneNumberStore(Context context) {
		prefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
	}

	/**
	 * A new list on each call, so the caller may sort it.
	 */
	ArrayList<String> getPhoneNumbers() {
		return new ArrayList<String>(prefs.getStringSet("phoneNumbers", new HashSet<String>()));
	}

	/**
	 * Stores the number of each row of the table whose first view is a number field that is not
	 * empty. Other rows, such as "Add new", are skipped.
	 */
	void savePhoneNumbers(TableLayout numberTable) {
		Set<String> phoneNumbers = new HashSet<String>();
		for (int i = 0; i < numberTable.getChildCount(); i++) {
			View row = numberTable.getChildAt(i);
			if (row instanceof TableRow && ((TableRow) row).getChildAt(0) instanceof EditText) {
				String phoneNumber = ((EditText) ((TableRow) row).getChildAt(0)).getText().toString().trim();
				if (phoneNumber.length() > 0) {
					phoneNumbers.add(phoneNumber);
				}
			}
		}
		prefs.edit().putStringSet("phoneNumbers", phoneNumbers).commit();
	}

	boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ((packageName + "." + className).equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
