/*
 * Shared test helpers plus one launch test. installRunning registers a fake package with
 * Robolectric's package manager and returns a process entry for it, setProcesses sets the list the
 * activity manager reports, and openFromMain taps a main-screen button and builds the screen it
 * opened. The test runs Splash over three processes, one of them this app, and checks that
 * Utils.listrun keeps the other two in order and that MainActivity lists them.
 */
package com.solvano.battery.saver.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Ixretro.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Installs an app with a label and returns its process, to be set running with the given pid. */
	static ActivityManager.RunningAppProcessInfo installRunning(String pkg, String label, int pid, boolean system) {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		// System apps get FLAG_SYSTEM and a /system/app path, user apps neither, so the app code
		// can tell the two kinds apart.
		info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		info.applicationInfo.sourceDir = (system ? "/system/app/" : "/data/app/") + pkg + "/base.apk";
		shadowOf(context.getPackageManager()).installPackage(info);
		// The process is not reported as running yet; callers pass it to setProcesses.
		return new ActivityManager.RunningAppProcessInfo(pkg, pid, null);
	}

	/** Taps a main screen button and starts the screen it opens, which must be the given one. */
	static <T extends Activity> ActivityController<T> openFromMain(Class<T> screen, int button) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The click only records the intent; the screen is built from it below.
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Fails at once if the button opened a different screen than expected.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs the screen through create, start and resume and makes it visible.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static void setProcesses(List<ActivityManager.RunningAppProcessInfo> processes) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
	}

	@Test
	public void splashListsOtherRunningAppsAndOpensMainActivity() {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		processes.add(installRunning("com.example.mail", "Mail", 101, false));
		// This app's own process has no installed package here and must be left out of the list.
		processes.add(new ActivityManager.RunningAppProcessInfo("com.solvano.battery.saver.master", 100, null));
		processes.add(installRunning("com.example.maps", "Maps", 102, false));
		setProcesses(processes);
		// Runs AsyncTask background work inline on the calling thread, so the scan completes
		// within the test.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());

		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Runs main-thread work posted during the launch, such as the task's completion.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, Utils.listrun.size());
		// The order follows the process list: Mail (pid 101) first, Maps (pid 102) second.
		assertEquals("Mail", Utils.listrun.get(0).getLablerunningapp().toString());
		assertEquals(102, Utils.listrun.get(1).getPid());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView list = (ListView) main.findViewById(R.id.runningList);
		// One row for each listed app.
		assertEquals(2, list.getCount());
		assertEquals(true, list.getItemAtPosition(1).toString().startsWith("Maps"));
	}
}
