/*
 * Registers a battery-changed receiver in onCreate and removes it in onDestroy. Each broadcast
 * builds an ongoing notification with the level as a percentage and posts it under one fixed id,
 * so the newest post replaces the last.
 */
package com.solvano.battery.saver.master;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * While it runs, notification 1 shows the battery level. Stopping it removes the notification.
 */
public class NotificationService extends Service {
	private static final int NOTIFICATION_ID = 1;
	private NotificationManager manager;

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so binding is refused.
		return null;
	}

	@Override
	public void onCreate() {
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Battery-changed is sticky, so the current level arrives at once.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onDestroy() {
		// Unregistering comes first, so no late broadcast can post the notification again after it
		// is cancelled.
		unregisterReceiver(batteryReceiver);
		manager.cancel(NOTIFICATION_ID);
	}

	private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Multiplies before dividing so integer math keeps precision. For example, level 45 of
			// scale 100 gives 45, and level 3 of scale 4 gives 300 / 4 = 75 rather than 0.
			int level = intent.getIntExtra("level", -1) * 100 / intent.getIntExtra("scale", 100);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.ic_lock_idle_low_battery)
					.setContentTitle(getString(R.string.app_name))
					.setContentText("Battery level: " + level + "%")
					.setOngoing(true)
					.build();
			// Reusing the id replaces the previous level rather than adding another notification.
			manager.notify(NOTIFICATION_ID, notification);
		}
	};
}
