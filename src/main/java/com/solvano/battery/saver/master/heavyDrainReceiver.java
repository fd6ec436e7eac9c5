/*
 * Refreshes the installed-app list, asks Utils.checkitemContain for the apps to report, and posts
 * notification 2 with their package names joined by commas. When there is nothing to report,
 * nothing is posted.
 */
package com.solvano.battery.saver.master;

import Ixretro.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import dtos.RunningApp;

import java.util.ArrayList;

/**
 * The hourly alarm of Utils.reminder: posts a notification naming the running user apps.
 */
public class heavyDrainReceiver extends BroadcastReceiver {
	private static final int NOTIFICATION_ID = 2;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Fills Utils.installAppList before checkitemContain runs.
		Utils.InstallApp(context);
		ArrayList<String> pkgs = new ArrayList<String>();
		for (RunningApp app : Utils.checkitemContain(context)) {
			pkgs.add(app.getPkg());
		}
		// Returning here leaves any earlier notification 2 as it was; the receiver never cancels
		// it.
		if (pkgs.isEmpty()) {
			return;
		}
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_lock_idle_low_battery)
				.setContentTitle("Apps draining the battery")
				.setContentText(TextUtils.join(", ", pkgs))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
	}
}
