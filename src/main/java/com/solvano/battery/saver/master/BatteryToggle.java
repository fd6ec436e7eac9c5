package com.solvano.battery.saver.master;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Home-screen widget on layout/battery_toggle. AirplReceiver and SyncReceiver set its airplane
 * and sync icons.
 */
public class BatteryToggle extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// A newly placed widget shows the current states at once. Both receivers ignore the intent.
		new AirplReceiver().onReceive(context, null);
		new SyncReceiver().onReceive(context, null);
	}

	/**
	 * Applies the views to every placed widget of this provider.
	 */
	public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, BatteryToggle.class)), remoteViews);
	}
}
