/*
 * Unit tests for the static helpers of Utils, run under Robolectric so the helpers that read
 * installed packages, running processes and tasks see a simulated device. Sort and lookup results
 * are built from RunningApp lists made by app() and are compared by package name through pkgs().
 */
package com.solvano.battery.saver.master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import Ixretro.Utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import dtos.RunningApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * Builds a RunningApp with only the three fields that the sort and lookup tests read.
	 */
	private static RunningApp app(String pkg, int size, int percent) {
		RunningApp app = new RunningApp();
		app.setPkg(pkg);
		app.setSize(size);
		app.setPercent(percent);
		return app;
	}

	/**
	 * Reduces a list to its package names in order, so assertions compare order as plain strings.
	 */
	private static List<String> pkgs(List<RunningApp> apps) {
		List<String> pkgs = new ArrayList<String>();
		for (RunningApp app : apps) {
			pkgs.add(app.getPkg());
		}
		return pkgs;
	}

	@Test
	public void sortsPutTheLargestFirstAndLeaveTheGivenListAsItWas() {
		// Sizes 10, 30 and 20 give b, c, a with the largest first, and percents 30, 10 and 20 give
		// a, c, b. The last assertion checks that neither sort reordered the list it was given.
		ArrayList<RunningApp> apps = new ArrayList<RunningApp>(Arrays.asList(app("a", 10, 30), app("b", 30, 10), app("c", 20, 20)));
		assertEquals(Arrays.asList("b", "c", "a"), pkgs(Utils.sortbysize(apps)));
		assertEquals(Arrays.asList("a", "c", "b"), pkgs(Utils.sortbypercent(apps)));
		assertEquals(Arrays.asList("a", "b", "c"), pkgs(apps));
	}

	@Test
	public void containFindsAPackageIgnoringCaseAndNothingInAnEmptyList() {
		ArrayList<RunningApp> apps = new ArrayList<RunningApp>(Arrays.asList(app("com.a", 0, 0), app("com.b", 0, 0)));
		// A match that ignores case returns 1 and leaves Utils.sh at 1, while a missing package
		// and an empty list both return 2.
		assertEquals(1, Utils.contain(apps, "COM.B"));
		assertEquals(1, Utils.sh);
		assertEquals(2, Utils.contain(apps, "com.c"));
		Utils.contain(apps, "com.a");
		assertEquals(2, Utils.contain(new ArrayList<RunningApp>(), "com.a"));
	}

	@Test
	public void sizeSplitsOnACommaElseOnADot() {
		// Only a comma or a dot splits the string; with neither, the array still has two entries
		// and the second is null.
		assertArrayEquals(new String[] { "12", "5" }, Utils.size("12,5"));
		assertArrayEquals(new String[] { "3", "75" }, Utils.size("3.75"));
		assertArrayEquals(new String[] { "12", null }, Utils.size("12"));
	}

	@Test
	public void installAppAndCheckitemContainKeepUserAppsOnceEach() {
		Context context = RuntimeEnvironment.getApplication();
		// Mail runs as a process and a task, maps only as a task; notes is installed, not running.
		LaunchTest.setProcesses(Arrays.asList(
				LaunchTest.installRunning("com.example.mail", "Mail", 101, false),
				LaunchTest.installRunning("com.example.system", "System", 102, true),
				new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 100, null)));
		// Maps and notes are installed without being running processes.
		LaunchTest.installRunning("com.example.maps", "Maps", 103, false);
		LaunchTest.installRunning("com.example.notes", "Notes", 104, false);
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		// The order of this task list sets the order that checkitemContain is expected to return.
		for (String pkg : new String[] { "com.example.mail", "com.example.maps", context.getPackageName() }) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = new ComponentName(pkg, pkg + ".Main");
			tasks.add(task);
		}
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);

		// The second call checks that installAppList gains no duplicate, and the entry installed
		// with true must not appear.
		Utils.InstallApp(context);
		Utils.InstallApp(context);
		List<String> installed = pkgs(Utils.installAppList);
		assertEquals(1, Collections.frequency(installed, "com.example.notes"));
		assertFalse(installed.contains("com.example.system"));
		// Notes has no task and this app's own package is left out, so only mail and maps remain.
		assertEquals(Arrays.asList("com.example.mail", "com.example.maps"), pkgs(Utils.checkitemContain(context)));
	}
}
