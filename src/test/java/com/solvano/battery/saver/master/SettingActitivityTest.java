/*
 * Exercises the settings screen opened from the main screen. Taps on rows 0-6 store their boolean
 * preferences and start or stop BackService, NotificationService and the hourly heavy-drain alarm.
 * Rows 7-11 open the installed-app list, a feedback mail, About, the store page and a share
 * chooser. Other tests check that rows start from stored values, that the back bar and the back
 * key close the screen, and that the notification service and alarm receiver post their
 * notifications. openSettings and tap are shared with BackServiceTest.
 */
package com.solvano.battery.saver.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActitivityTest {
	/**
	 * Same order as the adapter's keys, so KEYS[row] is the preference that row toggles.
	 */
	private static final String[] KEYS = { "dialog_setting", "powercable", "fornotification", "plugin",
			"fullcharge", "heavydrainApp", "killrunningTask" };
	private Context context;
	private SharedPreferences pref;
	private NotificationManager notifications;
	private ShadowApplication app;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		app = shadowOf(RuntimeEnvironment.getApplication());
	}

	static ActivityController<SettingActitivity> openSettings() {
		return LaunchTest.openFromMain(SettingActitivity.class, R.id.bsetting);
	}

	/**
	 * With a null view, performItemClick still calls the list's item-click listener with that
	 * position and id.
	 */
	static void tap(Activity settings, int row) {
		ListView list = (ListView) settings.findViewById(R.id.settingList);
		list.performItemClick(null, row, row);
	}

	/** The view a screen sets as its whole content. */
	private static View content(Activity screen) {
		// android.R.id.content is the frame holding what setContentView set, so child 0 is that
		// view.
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static boolean checked(ListView list, int row) {
		// Builds a new row view with no recycled view, so the check box shows the adapter's
		// current data.
		return ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.settingCheck)).isChecked();
	}

	private static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void togglesStoreTheirPreferencesAndSwitchServicesAndReminder() {
		SettingActitivity settings = openSettings().get();
		// Each row starts off, so the first tap turns it on and stores true.
		for (int row = 0; row < 7; row++) {
			tap(settings, row);
			assertTrue(KEYS[row], pref.getBoolean(KEYS[row], false));
		}
		// Services come out in start order: row 0 started BackService before row 2 started
		// NotificationService.
		assertEquals(BackService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertEquals(NotificationService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		// Row 5 scheduled a repeating RTC alarm every 3,600,000 ms, one hour, whose pending intent
		// targets heavyDrainReceiver.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms(context).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		assertEquals(3600000L, alarm.interval);
		assertEquals(heavyDrainReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// An off tap stops what the on tap started.
		for (int row = 0; row < 7; row++) {
			tap(settings, row);
			// The default of true means the check passes only if false was actually stored.
			assertFalse(KEYS[row], pref.getBoolean(KEYS[row], true));
		}
		assertEquals(BackService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertEquals(NotificationService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		// Turning row 5 off cancelled the alarm, so none is left.
		assertNull(alarms(context).peekNextScheduledAlarm());
	}

	@Test
	public void rowsStartFromStoredPreferencesAndRowFiveFollowsItOnResume() {
		// Rows 1 and 5 are stored as on before the screen opens; row 2 is left unset.
		pref.edit().putBoolean("powercable", true).putBoolean("heavydrainApp", true).commit();
		ActivityController<SettingActitivity> controller = openSettings();
		ListView list = (ListView) controller.get().findViewById(R.id.settingList);
		assertTrue(checked(list, 1));
		assertFalse(checked(list, 2));
		assertTrue(checked(list, 5));

		pref.edit().putBoolean("heavydrainApp", false).commit();
		// Pausing and resuming must make row 5 reread heavydrainApp; the same list is checked
		// without reopening the screen.
		controller.pause().resume();
		assertFalse(checked(list, 5));
	}

	@Test
	public void actionRowsOpenTheirScreensAndIntents() {
		LaunchTest.installRunning("com.example.mail", "Mail", 101, false);
		// One user app and one system app, so the list must show the first and drop the second.
		LaunchTest.installRunning("com.example.system", "System", 102, true);
		SettingActitivity settings = openSettings().get();
		ShadowActivity shadow = shadowOf(settings);
		tap(settings, 7);
		// Builds IgnorList from the intent row 7 started; its content is the ListView it made in
		// code.
		ListView apps = (ListView) content(Robolectric.buildActivity(IgnorList.class, shadow.getNextStartedActivity()).setup().get());
		List<Object> shown = new ArrayList<Object>();
		for (int i = 0; i < apps.getCount(); i++) {
			shown.add(apps.getItemAtPosition(i));
		}
		assertTrue(shown.contains("com.example.mail"));
		assertFalse(shown.contains("com.example.system"));
		tap(settings, 8);
		Intent mail = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The subject ends with the device model and OS release in brackets.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]"));
		tap(settings, 9);
		TextView about = (TextView) content(Robolectric.buildActivity(About.class, shadow.getNextStartedActivity()).setup().get());
		assertEquals("Battery Saver 1.0", about.getText().toString());
		tap(settings, 10);
		assertEquals("https://play.google.com/store/apps/details?id=com.solvano.battery.saver.master&hl=en",
				shadow.getNextStartedActivity().getDataString());
		tap(settings, 11);
		ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
		// Row 11 starts the chooser for a result with request code 1000. Sending RESULT_OK back
		// must show the success toast.
		assertEquals(1000, share.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
		shadow.receiveResult(share.intent, Activity.RESULT_OK, null);
		assertEquals("Send Successfully", ShadowToast.getTextOfLatestToast());

		// No app takes the feedback mail: a toast says so.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(settings, 8);
		assertEquals("Plz Install app for email", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backBarAndBackCloseTheScreen() {
		SettingActitivity settings = openSettings().get();
		// backlay is the back bar.
		settings.findViewById(R.id.backlay).performClick();
		assertTrue(settings.isFinishing());
		settings = openSettings().get();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void batteryNotificationShowsTheLevelWhileTheServiceRuns() {
		// Row 2 turns the notification on and starts the service; its intent is reused to build
		// the service.
		tap(openSettings().get(), 2);
		ServiceController<NotificationService> service = Robolectric
				.buildService(NotificationService.class, app.getNextStartedService()).create().startCommand(0, 1);
		// Level 45 of scale 100 gives 45%.
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(notifications).getNotification(1);
		assertEquals("Battery level: 45%", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		service.destroy();
		// Destroying the service cancels notification 1.
		assertNull(shadowOf(notifications).getNotification(1));
	}

	@Test
	public void heavyDrainAlarmNotifiesTheRunningUserApps() {
		// Only Mail runs, and it is a user app.
		LaunchTest.setProcesses(Arrays.asList(LaunchTest.installRunning("com.example.mail", "Mail", 101, false)));
		tap(openSettings().get(), 5);
		// Fires the hourly alarm now instead of waiting; idling delivers its broadcast to
		// heavyDrainReceiver.
		alarms(context).fireAlarm(alarms(context).peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(notifications).getNotification(2);
		// With one app, the joined text is just its package name.
		assertEquals("com.example.mail", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
