/*
 * Turns on the first settings row to get the intent it starts, runs BackService with that intent,
 * and sends battery-changed broadcasts with scale 100. It checks that the dialog opens at 20 but
 * not at 21, only once per run of the service, again after a restart, and that the dialog's close
 * button finishes it.
 */
package com.solvano.battery.saver.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BackServiceTest {

	/**
	 * Idling the main looper delivers the broadcast to registered receivers before the caller
	 * asserts.
	 */
	private static void battery(int level) {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lowBatteryOpensTheDialogOncePerRun() {
		ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
		SettingActitivityTest.tap(SettingActitivityTest.openSettings().get(), 0);
		Intent started = shadowApp.getNextStartedService();
		// startCommand(0, 1) runs onStartCommand with flags 0 and start id 1.
		ServiceController<BackService> service = Robolectric.buildService(BackService.class, started).create().startCommand(0, 1);

		battery(21);
		assertNull(shadowApp.getNextStartedActivity());
		battery(20);
		Intent dialog = shadowApp.getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
		battery(10);
		// The level is still low, but the dialog already opened during this run.
		assertNull(shadowApp.getNextStartedActivity());

		// A new run of the service opens it again.
		service.destroy();
		// The same intent starts a fresh service instance, which may open the dialog again.
		Robolectric.buildService(BackService.class, started).create().startCommand(0, 1);
		battery(10);
		assertEquals(DialogActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

		// Builds the dialog from the first intent it was started with.
		DialogActivity shown = Robolectric.buildActivity(DialogActivity.class, dialog).setup().get();
		shown.findViewById(R.id.bclose).performClick();
		assertTrue(shown.isFinishing());
	}
}
