package com.solvano.battery.saver.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app in Robolectric as Android does: the manifest's launcher activity is launched,
 * and the screen it hands over to is shown with what it lists. Not part of the test run; it
 * asserts nothing. Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The device runs two other apps beside this one.
		LaunchTest.setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo("com.solvano.battery.saver.master", 100, null),
				LaunchTest.installRunning("com.example.mail", "Mail", 101, false),
				LaunchTest.installRunning("com.example.maps", "Maps", 102, false)));
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity first = start(launch);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(first).getNextStartedActivity();
		Activity screen = start(next);
		System.out.println("Launched " + first.getClass().getSimpleName() + "; it opened "
				+ screen.getClass().getSimpleName() + ", which lists the running apps:");
		ListView list = (ListView) screen.findViewById(R.id.runningList);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
