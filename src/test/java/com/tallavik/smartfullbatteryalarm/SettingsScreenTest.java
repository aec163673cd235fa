/*
 * Robolectric tests for the settings screen and the phone numbers screen. The first test opens
 * AppPreferenceActivity through Main's button, checks that a preference exists for each key, then
 * calls the change and click listeners directly. It checks their effects in the state file, the
 * settings file, started services, the about dialog and the next activity. The other two tests
 * load AddRemoveNumber from the stored number set and check the table rows, the add-new view and
 * that edits reach PhoneNumberStore.
 */
package com.tallavik.smartfullbatteryalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: the settings screen and the phone numbers screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	/**
	 * Each key must have a preference on the settings screen. A missing one fails with the key as
	 * the message.
	 */
	private static final String[] KEYS = {"appAlarmEnable", "appAlarmEnableCharger", "autoThiefAlarm", "percentageLevel",
			"lowBatteryAlarmEnable", "lowPercentageLevel", "showPercentage", "percentageStyle", "sendMessage",
			"addRemoveNumber", "defaultBatteryAlarmSound", "fullBatteryAlarmSound", "repeating", "vibration",
			"backgroundEnable", "notificationStyle", "defaultLowBatteryAlarmSound", "lowBatteryAlarmSound", "about"};

	/**
	 * Calls the listener itself rather than setting the preference, so the result says whether the
	 * listener accepts the value. A key with no preference or no listener throws
	 * NullPointerException.
	 */
	private static boolean change(AppPreferenceActivity settings, String key, Object value) {
		Preference preference = settings.findPreference(key);
		return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
	}

	private static String nextActivity() {
		return shadowOf(Phone.app()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsOpenFromMainWithAPreferenceForEveryKeyAndEachListenerDoesItsPart() {
		// Sets a half-full, discharging, unplugged battery before Main is built, so Main finds a
		// battery broadcast when it starts.
		Phone.battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.settingsBatteryAlarm).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(AppPreferenceActivity.class.getName(), open.getComponent().getClassName());
		// Built from the intent Main started, so the screen gets whatever that intent carries.
		AppPreferenceActivity settings = Robolectric.buildActivity(AppPreferenceActivity.class, open).setup().get();
		for (String key : KEYS) {
			assertNotNull(key, settings.findPreference(key));
		}
		assertNull(ShadowToast.getLatestToast());

		// A ticked default sound disables its sound row; unticked, the row opens the picker and stores its choice.
		for (String[] pair : new String[][] {{"defaultBatteryAlarmSound", "fullBatteryAlarmSound"},
				{"defaultLowBatteryAlarmSound", "lowBatteryAlarmSound"}}) {
			// Each default sound starts ticked, so its sound row starts disabled.
			Preference sound = settings.findPreference(pair[1]);
			assertFalse(pair[1], sound.isEnabled());
			((CheckBoxPreference) settings.findPreference(pair[0])).setChecked(false);
			assertTrue(pair[1], sound.isEnabled());
			sound.performClick(settings.getPreferenceScreen());
			Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
			assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
			// Feeds a picked URI back as the picker's result. The next line expects it stored
			// under the sound row's own key in the settings file.
			shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
					new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse("content://media/" + pair[1])));
			assertEquals("content://media/" + pair[1], Phone.settings().getString(pair[1], ""));
		}

		assertTrue(change(settings, "autoThiefAlarm", true));
		// The setting is copied into the state file as "thiefAlarm".
		assertTrue(Phone.state().getBoolean("thiefAlarm", false));
		assertTrue(change(settings, "lowBatteryAlarmEnable", false));
		// The default is true, so this proves false was actually written.
		assertFalse(Phone.state().getBoolean("lowBatteryAlarm", true));

		// Clears earlier starts, so the checks below see only starts caused by these changes.
		shadowOf(Phone.app()).clearStartedServices();
		assertTrue(change(settings, "percentageStyle", "2"));
		// While showPercentage is off, a style change is accepted but starts no service.
		assertNull(shadowOf(Phone.app()).getNextStartedService());
		change(settings, "showPercentage", true);
		Intent percentage = shadowOf(Phone.app()).getNextStartedService();
		assertEquals(ShowPercentage.class.getName(), percentage.getComponent().getClassName());
		// Creates the service from that intent before the next style change and the turn-off act
		// on it.
		Robolectric.buildService(ShowPercentage.class, percentage).create();
		change(settings, "percentageStyle", "2");
		// With showPercentage on, a style change starts ShowPercentage again.
		assertEquals(ShowPercentage.class.getName(), shadowOf(Phone.app()).getNextStartedService().getComponent().getClassName());
		change(settings, "showPercentage", false);
		assertNull(ShowPercentage.instance);

		Preference about = settings.findPreference("about");
		about.getOnPreferenceClickListener().onPreferenceClick(about);
		// The about dialog's message must begin with the app name and version.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Smart Battery(1.0)"));
		Preference numbers = settings.findPreference("addRemoveNumber");
		numbers.getOnPreferenceClickListener().onPreferenceClick(numbers);
		assertEquals(AddRemoveNumber.class.getName(), nextActivity());
	}

	private static EditText field(TableLayout table, int row) {
		// Column 0 of a row is the number field and column 1 is its remove button.
		return (EditText) ((TableRow) table.getChildAt(row)).getChildAt(0);
	}

	@Test
	public void numbersAreListedSortedAndWhatIsAddedOrRemovedIsWhatTheSmsAlertGets() {
		// Plain String order would give B200, C300, a100, because capitals sort first. The
		// expected a100, B200, C300 shows the rows are sorted ignoring case.
		Phone.state().edit().putStringSet("phoneNumbers", new HashSet<>(Arrays.asList("B200", "a100", "C300"))).commit();
		AddRemoveNumber screen = Robolectric.buildActivity(AddRemoveNumber.class).setup().get();
		TableLayout table = screen.numberTable;
		assertEquals("a100", field(table, 0).getText().toString());
		assertEquals("B200", field(table, 1).getText().toString());
		assertEquals("C300", field(table, 2).getText().toString());
		// The add-new view follows the three numbers as row 3.
		assertEquals(screen.addNewView, table.getChildAt(3));

		screen.addNewView.performClick();
		// Clicking add-new takes the view out of the table and puts a blank row at index 3.
		assertEquals(-1, table.indexOfChild(screen.addNewView));
		View newRemoveButton = ((TableRow) table.getChildAt(3)).getChildAt(1);
		// A blank row's remove button stays hidden. Typing a number shows it and brings add-new
		// back at index 4.
		assertEquals(View.GONE, newRemoveButton.getVisibility());
		field(table, 3).setText("5550100");
		assertEquals(View.VISIBLE, newRemoveButton.getVisibility());
		assertEquals(4, table.indexOfChild(screen.addNewView));

		((TableRow) table.getChildAt(1)).getChildAt(1).performClick();
		// Removing row 1 (B200) leaves a100, C300 and the typed number. They are compared as sets
		// because the store's order is not checked.
		assertEquals(new HashSet<>(Arrays.asList("a100", "C300", "5550100")), new HashSet<>(new PhoneNumberStore(Phone.app()).getPhoneNumbers()));
	}

	@Test
	public void anEmptyStoreShowsOneBlankRowAndNoAddNew() {
		AddRemoveNumber screen = Robolectric.buildActivity(AddRemoveNumber.class).setup().get();
		// An empty store gives one blank row and no add-new view.
		assertEquals(1, screen.numberTable.getChildCount());
		assertEquals("", field(screen.numberTable, 0).getText().toString());
		assertEquals(View.GONE, ((TableRow) screen.numberTable.getChildAt(0)).getChildAt(1).getVisibility());
		field(screen.numberTable, 0).setText("5550100");
		// Typing saves the number to the store straight away, with no save step, and brings
		// add-new back as row 1.
		assertEquals(Arrays.asList("5550100"), new PhoneNumberStore(Phone.app()).getPhoneNumbers());
		assertEquals(screen.addNewView, screen.numberTable.getChildAt(1));
	}
}
