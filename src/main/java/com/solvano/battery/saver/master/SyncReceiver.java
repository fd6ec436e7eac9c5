/*
 * On any broadcast it receives, reads the system-wide auto-sync switch and pushes the matching
 * sync_on or sync_off image into the battery_toggle layout through BatteryToggle.pushWidgetUpdate.
 */
package com.solvano.battery.saver.master;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class SyncReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.battery_toggle);

		boolean syncOn = ContentResolver.getMasterSyncAutomatically();
		if (syncOn) {
			remoteViews.setImageViewResource(R.id.sync_img, R.drawable.sync_on);
		} else {
			remoteViews.setImageViewResource(R.id.sync_img, R.drawable.sync_off);
		}
BatteryToggle.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
		
	}


}
