/*
 * Refreshes the toggle widget's airplane icon whenever a broadcast arrives: it reads the current
 * airplane-mode state, picks the on or off drawable, and pushes the rebuilt views through
 * BatteryToggle.
 */
package com.solvano.battery.saver.master;

import Ixretro.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class AirplReceiver extends BroadcastReceiver {
	private boolean status = false;
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A fresh RemoteViews is built for each broadcast, and only the airplane image is set on
		// it.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.battery_toggle);
		status = Utils.AirPlaneModeStatus(context);
		if(status){
			remoteViews.setImageViewResource(R.id.airplane_img, R.drawable.airplane_on);
		}
		else{
			remoteViews.setImageViewResource(R.id.airplane_img, R.drawable.airplane_off);
		}
		BatteryToggle.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
	
	}
	

}
