/*
 * Robolectric tests for the screens: launch opens Main from the package's launch intent and runs
 * its visible lifecycle, then each test drives buttons, the pager, the menu, dialogs or permission
 * answers. Each reads back the state store, started activities and the page's texts and icons.
 * setUp sets a 45% discharging battery before any launch, and assertIcons runs BatteryStatusTask's
 * steps by hand to test each icon limit.
 */
package com.tallavik.smartfullbatteryalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 6: launch, battery page, stop button, menu page, About and Guide. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		// The battery page's task then reads the battery as soon as it is executed.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Phone.battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
	}

	private static Main launch() {
		// Resolving the launcher intent also checks that Main is the declared launch activity.
		Intent launch = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
		Phone.idle();
		return main;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The resource id that the battery icon's drawable was created from, compared with the
	 * expected drawable.
	 */
	private static int icon(View page) {
		return shadowOf(((ImageView) page.findViewById(R.id.batteryIcon)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * No firstTime flag is stored yet, so the launch arms all three alarms, given autoThiefAlarm
	 * and lowBatteryAlarmEnable, and starts BatterySaver; 45% discharging lies in the 21 to 60
	 * band, hence the discharging 060 icon.
	 */
	@Test
	public void firstLaunchArmsAlarmsStartsMonitorAndShowsBatteryPage() {
		Phone.settings().edit().putBoolean("autoThiefAlarm", true).putBoolean("lowBatteryAlarmEnable", true).commit();
		Main main = launch();

		assertTrue(Phone.state().getBoolean("batteryAlarm", false));
		assertTrue(Phone.state().getBoolean("thiefAlarm", false));
		assertTrue(Phone.state().getBoolean("lowBatteryAlarm", false));
		assertEquals(BatterySaver.class.getName(), shadowOf(Phone.app()).getNextStartedService().getComponent().getClassName());
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals("45%", text(main, R.id.batteryLevel));
		assertEquals("Discharging", text(main, R.id.batteryCharging));
		assertEquals("Good", text(main, R.id.batteryHealth));
		assertEquals("Li-ion", text(main, R.id.batteryTechnology));
		// The plug type row stays hidden while unplugged.
		assertEquals(View.GONE, main.findViewById(R.id.rowPluggedType).getVisibility());
		assertEquals(R.drawable.battery_discharging_060, icon(main.getWindow().getDecorView()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.stopBtn).getVisibility());

		// The monitor's broadcast refreshes the page.
		Phone.battery(90, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
		main.sendBroadcast(new Intent("BATTERY_CHANGES"));
		Phone.idle();
		assertEquals("90%", text(main, R.id.batteryLevel));
		assertEquals("AC", text(main, R.id.batteryPluggedType));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rowPluggedType).getVisibility());
		// 90 while charging is above 80, so the charging 100 icon.
		assertEquals(R.drawable.battery_charging_100, icon(main.getWindow().getDecorView()));
	}

	/**
	 * With firstTime false, a launch leaves batteryAlarm off and hides the stop button; once
	 * appAlarmEnable is set, the next launch arms batteryAlarm but leaves thiefAlarm off.
	 */
	@Test
	public void laterLaunchArmsTheAlarmOnlyWithAppAlarmEnable() {
		Phone.state().edit().putBoolean("firstTime", false).commit();
		Main main = launch();
		assertFalse(Phone.state().getBoolean("batteryAlarm", false));
		assertEquals(View.GONE, main.findViewById(R.id.stopBtn).getVisibility());

		Phone.settings().edit().putBoolean("appAlarmEnable", true).commit();
		launch();
		assertTrue(Phone.state().getBoolean("batteryAlarm", false));
		assertFalse(Phone.state().getBoolean("thiefAlarm", true));
	}

	@Test
	public void stopButtonClearsTheFlagsStopsTheAlarmAndHides() {
		Main main = launch();
		// Created so the button has a running alarm to end.
		Robolectric.buildService(Media.class).create();
		main.findViewById(R.id.stopBtn).performClick();

		// Default true: only a stored false passes.
		assertFalse(Phone.state().getBoolean("batteryAlarm", true));
		assertFalse(Phone.state().getBoolean("thiefAlarm", true));
		assertNull(Media.instance);
		assertEquals(View.GONE, main.findViewById(R.id.stopBtn).getVisibility());
	}

	/**
	 * The first toggle click stores batteryAlarm false, the second stores batteryAlarm and
	 * thiefAlarm true; paging away and back must leave the toggle checked even after batteryAlarm
	 * is set false by hand.
	 */
	@Test
	public void menuPageToggleWritesTheFlagsAndShowsTheStoredState() {
		Main main = launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		ToggleButton toggle = (ToggleButton) main.findViewById(R.id.toggleBatteryAlarm);
		assertFalse(toggle.isChecked());

		toggle.performClick();
		assertFalse(Phone.state().getBoolean("batteryAlarm", true));
		toggle.performClick();
		assertTrue(Phone.state().getBoolean("batteryAlarm", false));
		assertTrue(Phone.state().getBoolean("thiefAlarm", false));

		Phone.state().edit().putBoolean("batteryAlarm", false).commit();
		pager.setCurrentItem(0);
		pager.setCurrentItem(1);
		assertTrue(toggle.isChecked());

		// The alarm settings row and the action_settings menu item both open
		// AppPreferenceActivity, and exit finishes Main.
		main.findViewById(R.id.settingsBatteryAlarm).performClick();
		assertEquals(AppPreferenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
		assertEquals(AppPreferenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.exit).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionName() {
		Main main = launch();
		main.findViewById(R.id.about).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		// The message starts with the app name and, in brackets, the version name.
		assertTrue(shadowOf(about).getMessage().toString().startsWith("Smart Battery(1.0)"));
	}

	/**
	 * The guide opens from the menu page's button; its text must not be empty, and its button
	 * finishes it.
	 */
	@Test
	public void guideOpensFromTheMenuAndClosesOnItsButton() {
		Main main = launch();
		main.findViewById(R.id.guide).performClick();
		Intent guideIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(Guide.class.getName(), guideIntent.getComponent().getClassName());

		Guide guide = Robolectric.buildActivity(Guide.class, guideIntent).setup().get();
		assertTrue(text(guide, R.id.textView1).length() > 0);
		guide.findViewById(R.id.btn).performClick();
		assertTrue(guide.isFinishing());
	}

	/**
	 * With the shadow's default of no rationale, Main opens the overlay permission screen and
	 * shows a dialog naming SEND_SMS and READ_PHONE_STATE, whose positive button requests both
	 * with code 1006.
	 */
	@Test
	public void permissionsDeniedForGoodLeadToSettingsAndADeniedAnswerToAToast() {
		Main main = launch();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith(main.getString(R.string.grant_permission) + ": SEND_SMS, READ_PHONE_STATE"));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(1006, shadowOf(main).getLastRequestedPermission().requestCode);
		// Robolectric does not answer permission requests, so the test calls
		// onRequestPermissionsResult itself; the one denial must show the permission_denied toast.
		main.onRequestPermissionsResult(1006, new String[] {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE},
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals(main.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * With the rationale flag true for both permissions, Main requests the two at once with no
	 * dialog, and an all-granted answer shows no toast.
	 */
	@Test
	public void permissionsThatMayStillBeAskedForAreRequestedWithoutTheDialog() {
		shadowOf(Phone.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS, true);
		shadowOf(Phone.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
		Main main = launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
		main.onRequestPermissionsResult(1006, new String[] {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE},
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertNull(ShadowToast.getLatestToast());
	}

	/**
	 * For each {level, icon} pair a fresh task runs onPreExecute and readBatteryLevel, then
	 * updateViews with the pair's level must pick the expected drawable; the battery reading stays
	 * at 50, so only that level changes between pairs.
	 */
	private static void assertIcons(int status, int plugged, int[][] limits) {
		View page = LayoutInflater.from(Phone.app()).inflate(R.layout.battery, null);
		Phone.battery(50, status, plugged);
		for (int[] limit : limits) {
			BatteryStatusTask task = new BatteryStatusTask(Phone.app(), page);
			task.onPreExecute();
			task.readBatteryLevel(Phone.app());
			task.updateViews((float) limit[0]);
			assertEquals("level " + limit[0], limit[1], icon(page));
		}
	}

	/**
	 * Each pair sits on a band edge: charging 20 and 21 split 020 from 060, and 80 and 81 split
	 * 080 from 100; when discharging, 0 alone gives 000 and 61 already gives 080.
	 */
	@Test
	public void batteryIconFollowsTheLevelLimitsOfEachSet() {
		assertIcons(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, new int[][] {
				{20, R.drawable.battery_charging_020}, {21, R.drawable.battery_charging_060},
				{60, R.drawable.battery_charging_060}, {80, R.drawable.battery_charging_080}, {81, R.drawable.battery_charging_100}});
		assertIcons(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, new int[][] {
				{0, R.drawable.battery_discharging_000}, {1, R.drawable.battery_discharging_020},
				{20, R.drawable.battery_discharging_020}, {21, R.drawable.battery_discharging_060},
				{61, R.drawable.battery_discharging_080}, {100, R.drawable.battery_discharging_100}});
	}

	@Test
	public void aMissingLevelReadsAsFiftyPercent() {
		Phone.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 100));
		assertEquals(50.0f, new BatteryStatusTask(Phone.app(), null).readBatteryLevel(Phone.app()), 0);
	}
}
