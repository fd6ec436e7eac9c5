/*
 * Checks the sleep-mode and screen-timeout screens, each opened from its main-screen button. setUp
 * puts wifi, Bluetooth, the normal ringer, auto-sync, automatic brightness at 200, haptic feedback
 * and a 30 s timeout into a known state and clears Your_Mode.checTim, so every test starts the
 * same. Sleep mode must change nothing on cancel and apply its whole profile on set. The timeout
 * picker must store a code for the tapped choice and preselect from the stored choice, the system
 * timeout or forTimeout.
 */
package com.solvano.battery.saver.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SleepModeTimeOutTest {
	private Context context;
	private ContentResolver resolver;
	private SharedPreferences pref;
	private WifiManager wifi;
	private AudioManager audio;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		resolver = context.getContentResolver();
		pref = PreferenceManager.getDefaultSharedPreferences(context);
		wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		wifi.setWifiEnabled(true);
		BluetoothAdapter.getDefaultAdapter().enable();
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		ContentResolver.setMasterSyncAutomatically(true);
		// 1 is automatic brightness; the sleep profile must switch it to manual, 0.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		// A static field keeps its value from earlier tests, so it is reset here.
		Your_Mode.checTim = 0;
	}

	private static <T extends Activity> T open(Class<T> screen, int button) {
		return LaunchTest.openFromMain(screen, button).get();
	}

	@Test
	public void setAppliesTheSleepProfileAndCancelChangesNothing() throws Exception {
		Sleep_Mode cancelled = open(Sleep_Mode.class, R.id.bsleepmode);
		cancelled.findViewById(R.id.bsleepcancel).performClick();
		assertTrue(cancelled.isFinishing());
		assertTrue(wifi.isWifiEnabled());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertTrue(ContentResolver.getMasterSyncAutomatically());
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
		// Cancel stores no mode at all.
		assertFalse(pref.contains("mode"));

		Sleep_Mode sleep = open(Sleep_Mode.class, R.id.bsleepmode);
		sleep.findViewById(R.id.bsleepset).performClick();
		assertTrue(sleep.isFinishing());
		// Set stores mode 2, then turns radios, sync and sound off, sets brightness to manual 35
		// and the timeout to 15,000 ms.
		assertEquals(2, pref.getInt("mode", 0));
		assertFalse(wifi.isWifiEnabled());
		assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertFalse(ContentResolver.getMasterSyncAutomatically());
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertEquals(35, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED));
		assertEquals(15000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void aTapStoresTheTimeoutCodeAndCloses() {
		TimeOut picker = open(TimeOut.class, R.id.btimeout);
		// Opening the picker stores the current system timeout, 30,000 ms, as firstTime.
		assertEquals(30000, pref.getInt("firstTime", 0));
		picker.findViewById(R.id.rlsto10min).performClick();
		assertTrue(picker.isFinishing());
		// The 10-minute choice stores code 5; on the next open, 30 minutes stores 6.
		assertEquals(5, pref.getInt("timeOut", 0));
		assertEquals(0, Your_Mode.checTim);
		assertEquals(1, Your_Mode.ca);

		picker = open(TimeOut.class, R.id.btimeout);
		picker.findViewById(R.id.tb30min).performClick();
		assertEquals(6, pref.getInt("timeOut", 0));
	}

	private boolean preselected(int radio) {
		// Each call opens a new picker, so the preselection reflects the preferences at that
		// moment.
		return ((RadioButton) open(TimeOut.class, R.id.btimeout).findViewById(radio)).isChecked();
	}

	@Test
	public void preselectionComesFromStoredChoiceSystemTimeoutOrForTimeout() {
		// No stored choice: the system timeout, 30 s.
		assertTrue(preselected(R.id.tb30s));
		// A stored code, then a stored number of seconds.
		pref.edit().putInt("timeOut", 4).commit();
		// Code 4 selects 2 minutes.
		assertTrue(preselected(R.id.tb2min));
		pref.edit().putInt("timeOut", 600).commit();
		// 600 seconds is 10 minutes, so tb10min is checked.
		assertTrue(preselected(R.id.tb10min));
		// checTim 1: "forTimeout" in ms.
		Your_Mode.checTim = 1;
		pref.edit().putInt("forTimeout", 60000).commit();
		// 60,000 ms is 1 minute.
		assertTrue(preselected(R.id.tb1min));
	}
}
