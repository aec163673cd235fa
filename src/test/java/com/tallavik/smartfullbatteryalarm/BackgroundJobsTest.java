/*
 * Robolectric tests for the services and receivers: each test sets a battery reading through
 * Phone.battery and flags in Phone.state() and Phone.settings(), then starts a service or sends a
 * system broadcast. It then checks the started services, stored flags, media player, notifications
 * and overlay windows. tearDown stops each alarm and the percentage service, whose static fields
 * would otherwise carry into the next test.
 */
package com.tallavik.smartfullbatteryalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** Jobs 9 to 16: the monitor, the alarms, the charger events, the percentage, SMS and boot. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
	private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
	private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
	private static final int AC = BatteryManager.BATTERY_PLUGGED_AC;
	/**
	 * The latest MediaPlayer created anywhere, set by the create listener in setUp; tests read it
	 * after starting an alarm service.
	 */
	private MediaPlayer player;
	private ServiceController<BatterySaver> monitor;

	@Before
	public void setUp() {
		// Robolectric decodes no audio: every sound is taken as a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		// Tests start with the app on top, which the monitor needs before it broadcasts
		// BATTERY_CHANGES; a test switches to the launcher to see the other case.
		Phone.topTask(Phone.app().getPackageName());
	}

	@After
	public void tearDown() {
		if (monitor != null) {
			monitor.destroy();
		}
		Media.stopAlarm();
		LowBatteryAlarmService.stopAlarm();
		// stopAlarm does nothing when no instance is set, so this call after a test that never
		// started the thief alarm has no effect.
		ThiefAlarmService.stopAlarm();
		ShowPercentage.stopPercentageService();
	}

	/**
	 * Pops the next started service and strips the package name and the dot, so a start of
	 * <package>.BatterySaver reads as BatterySaver; null once the queue is empty.
	 */
	private static String nextService() {
		Intent started = shadowOf(Phone.app()).getNextStartedService();
		return started == null ? null : started.getComponent().getClassName().substring(Phone.app().getPackageName().length() + 1);
	}

	private static NotificationManager notifications() {
		return (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Dispatches one ACTION_DOWN at (1, 1) with no ACTION_UP; the overlays under test must end
	 * their alarm on that single event.
	 */
	private static void touch(android.view.View overlay) {
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** Starts the monitor as Android does and waits for its loop's first check. */
	private BatterySaver startMonitor() throws InterruptedException {
		// Removing the key first makes its return a sign that the loop has run its first check.
		Phone.state().edit().remove("batteryLevel").commit();
		monitor = Robolectric.buildService(BatterySaver.class).create().startCommand(0, 1);
		// Polls every 10 ms for at most 500 rounds, about five seconds, and returns even if the
		// level never appears, leaving the assertions to fail.
		for (int i = 0; i < 500 && !Phone.state().contains("batteryLevel"); i++) {
			Thread.sleep(10);
		}
		return monitor.get();
	}

	/**
	 * At 95% on AC with the full level at 95 and showPercentage on, the first check must start
	 * ShowPercentage and Media, store 95 and, with the app on top, broadcast BATTERY_CHANGES.
	 */
	@Test
	public void monitorStoresTheLevelShowsThePercentageAndStartsTheFullAlarm() throws Exception {
		Phone.battery(95, CHARGING, AC);
		Phone.state().edit().putBoolean("batteryAlarm", true).commit();
		Phone.settings().edit().putString("percentageLevel", "95").putBoolean("showPercentage", true).commit();
		startMonitor();
		assertNotNull(Phone.awaitService(ShowPercentage.class));
		assertNotNull(Phone.awaitService(Media.class));
		assertEquals(95, Phone.state().getInt("batteryLevel", 0));
		assertTrue(shadowOf(Phone.app()).getBroadcastIntents().stream().anyMatch(i -> "BATTERY_CHANGES".equals(i.getAction())));
	}

	/**
	 * The low level of 20 and the full level of 90 are fixed first, then each case sets the
	 * battery and runs one check by hand.
	 */
	@Test
	public void alarmsStartOnlyAtTheirLevelAndPlugStateAndNeverTwice() throws Exception {
		Phone.battery(50, DISCHARGING, 0);
		Phone.state().edit().putBoolean("batteryAlarm", true).putBoolean("lowBatteryAlarm", true).commit();
		Phone.settings().edit().putString("percentageLevel", "90").putString("lowPercentageLevel", "20").commit();
		BatterySaver saver = startMonitor();
		// The monitor is destroyed so its own loop cannot start services between cases; the kept
		// instance still answers checkBattery.
		monitor.destroy();
		monitor = null;
		// Each row is level, plug type and the expected service or null: 21 unplugged is one above
		// the low level, and 20 on AC is low but plugged, so neither starts anything.
		Object[][] cases = {{20, 0, "LowBatteryAlarmService"}, {21, 0, null}, {20, AC, null},
				{90, AC, "Media"}, {89, AC, null}, {100, 0, null}};
		for (Object[] c : cases) {
			Phone.battery((Integer) c[0], (Integer) c[1] == 0 ? DISCHARGING : CHARGING, (Integer) c[1]);
			shadowOf(Phone.app()).clearStartedServices();
			saver.checkBattery();
			assertEquals("level " + c[0] + " plugged " + c[1], c[2], nextService());
		}

		// With the low alarm already playing and Media among the running services, a check at 10%
		// and one at 100% on AC must start nothing, so no alarm is started twice.
		Robolectric.buildService(LowBatteryAlarmService.class).create().startCommand(0, 1);
		ActivityManager.RunningServiceInfo media = new ActivityManager.RunningServiceInfo();
		media.service = new ComponentName(Phone.app(), Media.class);
		shadowOf((ActivityManager) Phone.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(media));
		Phone.battery(10, DISCHARGING, 0);
		shadowOf(Phone.app()).clearStartedServices();
		saver.checkBattery();
		Phone.battery(100, CHARGING, AC);
		saver.checkBattery();
		assertNull(nextService());

		// The page is told of the change only while the app is on top.
		Phone.topTask("com.android.launcher");
		// Broadcasts are counted before the check; an unchanged count means the check sent none
		// with the launcher on top.
		int told = shadowOf(Phone.app()).getBroadcastIntents().size();
		saver.checkBattery();
		assertEquals(told, shadowOf(Phone.app()).getBroadcastIntents().size());
	}

	/**
	 * In autoOpenApplication style with the launcher on top, Media must play a looping sound at
	 * full volume, vibrate and open Main, and stopAlarm must stop the service; in
	 * enableNotificationBarIcon style it posts notification 8, which stopAlarm cancels.
	 */
	@Test
	public void fullAlarmPlaysOpensTheAppOrNotifiesAndStopAlarmEndsIt() {
		Phone.topTask("com.android.launcher");
		Phone.settings().edit().putString("notificationStyle", "autoOpenApplication").putBoolean("vibration", true)
				.putBoolean("repeating", true).commit();
		ServiceController<Media> media = Robolectric.buildService(Media.class).create().startCommand(0, 1);
		assertTrue(Media.alarmRunning);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// No seek bar value is stored: the default 100 is the loudest.
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0);
		assertTrue(shadowOf((Vibrator) Phone.app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(Main.class.getName(), shadowOf(Phone.app()).getNextStartedActivity().getComponent().getClassName());
		Media.stopAlarm();
		assertFalse(Media.alarmRunning);
		assertTrue(shadowOf(media.get()).isStoppedBySelf());

		Phone.settings().edit().putString("notificationStyle", "enableNotificationBarIcon").commit();
		Robolectric.buildService(Media.class).create().startCommand(0, 1);
		assertNull(shadowOf(Phone.app()).getNextStartedActivity());
		assertNotNull(shadowOf(notifications()).getNotification(8));
		Media.stopAlarm();
		assertEquals(0, shadowOf(notifications()).size());
	}

	/**
	 * An IOException is registered for the chosen content URI, so setting it as the player's
	 * source fails; alarmRunning must stay false after the first and a second start command.
	 */
	@Test
	public void anUnreadableChosenSoundIsNeverReportedAsPlaying() {
		Uri unreadable = Uri.parse("content://media/external/audio/media/7");
		ShadowMediaPlayer.addException(DataSource.toDataSource(Phone.app(), unreadable), new IOException("unreadable"));
		Phone.settings().edit().putBoolean("defaultBatteryAlarmSound", false).putString("fullBatteryAlarmSound", unreadable.toString()).commit();
		ServiceController<Media> media = Robolectric.buildService(Media.class).create().startCommand(0, 1);
		assertFalse(Media.alarmRunning);
		media.startCommand(0, 2);
		assertFalse(Media.alarmRunning);
	}

	/**
	 * With backgroundEnable on, Media's overlay must be among the window manager's views; one
	 * touch must store batteryAlarm false, clear Media.instance, empty the window list and stop
	 * the player.
	 */
	@Test
	public void fullAlarmOverlayEndsOnATouchAndClearsTheFlag() {
		Phone.state().edit().putBoolean("batteryAlarm", true).commit();
		Phone.settings().edit().putBoolean("backgroundEnable", true).commit();
		Robolectric.buildService(Media.class).create().startCommand(0, 1);
		Phone.idle();
		ShadowWindowManagerImpl windows = Shadow.extract(Phone.app().getSystemService(WindowManager.class));
		assertTrue(windows.getViews().contains(Media.alarmOverlay));

		touch(Media.alarmOverlay);
		// The default is true, so this passes only if false was really stored.
		assertFalse(Phone.state().getBoolean("batteryAlarm", true));
		assertNull(Media.instance);
		assertTrue(windows.getViews().isEmpty());
		assertFalse(player.isPlaying());
	}

	/**
	 * Notification 10 is the low alarm's; a touch on its overlay must clear isPlaying, the overlay
	 * field and the lowBatteryAlarm flag, cancel every notification and have the service stop
	 * itself.
	 */
	@Test
	public void lowAlarmLoopsItsSoundNotifiesShowsTheOverlayAndATouchEndsIt() {
		Phone.state().edit().putBoolean("lowBatteryAlarm", true).commit();
		ServiceController<LowBatteryAlarmService> low = Robolectric.buildService(LowBatteryAlarmService.class).create().startCommand(0, 1);
		Phone.idle();
		assertTrue(LowBatteryAlarmService.isPlaying);
		assertTrue(player.isLooping());
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0);
		assertNotNull(shadowOf(notifications()).getNotification(10));

		touch(LowBatteryAlarmService.alarmOverlay);
		assertFalse(LowBatteryAlarmService.isPlaying);
		assertNull(LowBatteryAlarmService.alarmOverlay);
		assertFalse(Phone.state().getBoolean("lowBatteryAlarm", true));
		assertEquals(0, shadowOf(notifications()).size());
		assertTrue(shadowOf(low.get()).isStoppedBySelf());
	}

	/**
	 * With appAlarmEnableCharger on and the low alarm playing, a power-connected broadcast must
	 * stop it, store batteryAlarm true and thiefAlarm false, and start BatterySaver.
	 */
	@Test
	public void pluggingInStopsTheLowAlarmArmsTheFullAlarmAndRestartsTheMonitor() {
		Phone.settings().edit().putBoolean("appAlarmEnableCharger", true).commit();
		Robolectric.buildService(LowBatteryAlarmService.class).create().startCommand(0, 1);
		shadowOf(Phone.app()).clearStartedServices();
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		Phone.idle();
		assertFalse(LowBatteryAlarmService.isPlaying);
		assertTrue(Phone.state().getBoolean("batteryAlarm", false));
		assertFalse(Phone.state().getBoolean("thiefAlarm", true));
		assertEquals("BatterySaver", nextService());
	}

	/**
	 * At 15% unplugged with the full level also at 15, the unplug must clear batteryAlarm, end
	 * Media, store lowBatteryAlarm true and, through the receiver's check, start the low alarm.
	 */
	@Test
	public void unpluggingDisarmsStopsTheFullAlarmArmsTheLowAlarmAndChecksAtOnce() throws Exception {
		Phone.battery(15, DISCHARGING, 0);
		Phone.state().edit().putBoolean("batteryAlarm", true).putBoolean("thiefAlarm", true).commit();
		Phone.settings().edit().putString("percentageLevel", "15").putBoolean("lowBatteryAlarmEnable", true).commit();
		startMonitor();
		Robolectric.buildService(Media.class).create();
		shadowOf(Phone.app()).clearStartedServices();
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		Phone.idle();
		assertFalse(Phone.state().getBoolean("batteryAlarm", true));
		assertNull(Media.instance);
		assertTrue(Phone.state().getBoolean("lowBatteryAlarm", false));
		// The monitor sleeps between checks: this start comes from the receiver's check.
		assertNotNull(Phone.awaitService(LowBatteryAlarmService.class));
		// Not under the full level: no thief alarm.
		assertFalse(shadowOf(Phone.app()).getAllStartedServices().stream()
				.anyMatch(i -> i.getComponent().getClassName().equals(ThiefAlarmService.class.getName())));
	}

	/**
	 * With thiefAlarm armed and a stored level of 50, an unplug must request ThiefAlarmService;
	 * the test starts the service from that intent to inspect the player, and a plug-in must then
	 * stop it.
	 */
	@Test
	public void thiefAlarmSoundsAfterAnUnplugUnderTheLevelUntilPluggedIn() throws Exception {
		Phone.state().edit().putBoolean("thiefAlarm", true).putInt("batteryLevel", 50).commit();
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		Phone.idle();
		Intent thief = Phone.awaitService(ThiefAlarmService.class);
		ServiceController<ThiefAlarmService> alarm = Robolectric.buildService(ThiefAlarmService.class, thief).create().startCommand(0, 1);
		assertTrue(ThiefAlarmService.alarmActive);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		Phone.app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		Phone.idle();
		assertFalse(ThiefAlarmService.alarmActive);
		assertTrue(shadowOf(alarm.get()).isStoppedBySelf());
	}

	/**
	 * The icon and text must read 87; percentageStyle 2, stored before the second start command,
	 * switches to the stat_sys_battery__ icon set, and the status word follows the plug state.
	 */
	@Test
	public void percentageNotificationShowsTheStoredLevelInEachStyle() {
		Phone.state().edit().putFloat("percentage", 87.6f).commit();
		Phone.battery(87, CHARGING, AC);
		ServiceController<ShowPercentage> percentage = Robolectric.buildService(ShowPercentage.class).create().startCommand(0, 1);
		Notification shown = shadowOf(percentage.get()).getLastForegroundNotification();
		assertEquals(R.drawable.stat_sys_battery_87, shown.getSmallIcon().getResId());
		assertEquals("Status: 87% Charging", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		Phone.settings().edit().putString("percentageStyle", "2").commit();
		Phone.battery(87, DISCHARGING, 0);
		percentage.startCommand(0, 2);
		shown = shadowOf(percentage.get()).getLastForegroundNotification();
		assertEquals(R.drawable.stat_sys_battery__87, shown.getSmallIcon().getResId());
		assertEquals("Status: 87% Not charging", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	/**
	 * With sendMessage on, one stored number and the low alarm armed at 10%, the monitor must text
	 * that number the low-battery message; the send is polled for up to about five seconds.
	 */
	@Test
	public void smsAlertGoesToTheStoredNumbersWhenAnAlarmStarts() throws Exception {
		Phone.state().edit().putStringSet("phoneNumbers", Collections.singleton("5550100")).putBoolean("lowBatteryAlarm", true).commit();
		Phone.settings().edit().putBoolean("sendMessage", true).commit();
		Phone.battery(10, DISCHARGING, 0);
		startMonitor();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		for (int i = 0; i < 500 && sms.getLastSentTextMessageParams() == null; i++) {
			Thread.sleep(10);
		}
		assertEquals("5550100", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Battery is low, please recharge your device", sms.getLastSentTextMessageParams().getText());
	}

	@Test
	public void bootStartsTheMonitor() {
		Phone.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Phone.idle();
		assertEquals("BatterySaver", nextService());
	}
}
