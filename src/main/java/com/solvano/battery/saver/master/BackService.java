/*
 * Runs a background service that, while alive, listens for system battery-changed broadcasts and
 * its own update action. Each battery broadcast is scaled to a percentage, and at 20 or below a
 * dialog activity is launched once. Both broadcast kinds, and update start commands, lead into
 * updateBattery.
 */
package com.solvano.battery.saver.master;

import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class BackService extends Service {
	Dialog dialog;
	boolean flag = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private static final String ACTION_UPDATE = "com.solvano.battery.saver.master.battery.action.UPDATE";

	@Override
	public void onCreate() {
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this service instance.
		registerReceiver(batteryChangedReceiver, intentFilter);
	}

	@Override
	public void onStart(final Intent intent, final int startid) {
		// A start can carry no intent or no action, so both are checked before comparing.
		if (intent != null && intent.getAction() != null) {
			String action = intent.getAction();
			if (action.equals(ACTION_UPDATE)) {
				updateBattery(this);
			}
		}
	}


	@Override
	public void onDestroy() {
		unregisterReceiver(batteryChangedReceiver);
	}

	private static final IntentFilter intentFilter;

	static {
		intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// Listing the custom action lets plain broadcasts of it reach the receiver, not only start
		// commands.
		intentFilter.addAction(ACTION_UPDATE);
	}

	private final BroadcastReceiver batteryChangedReceiver = new BroadcastReceiver() {


		private float batteryLevel = 0;

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null
					&& action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", 1);

				if (scale > 0) {
					// Integer division runs before the float store: level 7 of scale 30 gives 700
					// / 30 = 23, not 23.33.
					batteryLevel = rawlevel * 100 / scale;
				} else {
					batteryLevel = rawlevel;
				}
				// Show the low-battery dialog only once per service lifetime
				if (batteryLevel < 21) {
					if (flag) {
						Intent dialogIntent = new Intent(context,
								DialogActivity.class);
						// The receiver's context is not an activity, so starting one needs a new
						// task.
						dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(dialogIntent);
						flag=false;
						
					}
				}

				
				updateBattery(context);
			} else {
				if (action != null
						&& action.equals(ACTION_UPDATE)) {
					updateBattery(context);
				}
			}
		}
	};


	private static void updateBattery(Context context) {
		ComponentName thisWidget = new ComponentName(context, BackService.class);

	}

}
