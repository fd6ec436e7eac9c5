/*
 * Drives the rating prompt by launching MainActivity again and again, moving the first-launch time
 * kept in the "apprater" preferences back a day at a time. It checks that the prompt waits for
 * three launches plus a day, that remind-later starts the count again, and that tapping yes opens
 * the store page and stops any later prompt.
 */
package com.solvano.battery.saver.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Moves the stored first launch a day back. */
	private static void dayPasses(SharedPreferences prefs) {
		// Subtracts 86,400,000 ms, one day, so the day condition holds without waiting. A missing
		// value counts down from 0.
		prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - 86400000L).commit();
	}

	/**
	 * Resetting after the read means the next call sees only dialogs shown since this one.
	 */
	private static AlertDialog shown() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return dialog;
	}

	@Test
	public void promptAfterThreeLaunchesAndADayThenRemindLaterOrYes() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		launch();
		launch();
		launch();
		// Three launches within the same day show nothing.
		assertNull(shown());
		dayPasses(prefs);
		// Once a day has passed, the next launch shows the prompt.
		MainActivity main = launch();
		AlertDialog dialog = shown();
		assertEquals(main.getString(R.string.rateusTitle), shadowOf(dialog).getTitle().toString());
		assertEquals(main.getString(R.string.rateusTxt), shadowOf(dialog).getMessage().toString());
		assertEquals(main.getString(R.string.remindlater), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		// Remind later: the count starts again.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs any work the click posted to the main looper before the preference is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs.getInt("remindmeLater", 0));
		dayPasses(prefs);
		launch();
		launch();
		// After remind-later, the first two launches show nothing and the third shows the prompt
		// again.
		assertNull(shown());
		main = launch();
		dialog = shown();

		// Yes opens the store page, and the prompt never shows again.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes starts a view intent for the store listing.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		dayPasses(prefs);
		launch();
		launch();
		launch();
		// Another day and three more launches still show no prompt.
		assertNull(shown());
	}
}
