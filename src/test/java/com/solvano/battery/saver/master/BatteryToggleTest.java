/*
 * Places one BatteryToggle widget through Robolectric's widget manager, then sets airplane mode
 * and master auto-sync on, then off. Each pass sends the sync-status broadcast and checks that
 * both widget icons follow the new state.
 */
package com.solvano.battery.saver.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Ixretro.Utils;

import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryToggleTest {

	/**
	 * Returns the resource id the widget's image was created from, so icons compare by resource.
	 */
	private static int icon(ShadowAppWidgetManager widgets, int widget, int image) {
		ImageView view = (ImageView) widgets.getViewFor(widget).findViewById(image);
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void widgetIconsFollowAirplaneModeAndAutoSync() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		int widget = widgets.createWidget(BatteryToggle.class, R.layout.battery_toggle);

		// on runs 1 then 0: the first pass checks the on icons, the second the off icons.
		for (int on = 1; on >= 0; on--) {
			Utils.airplanOnOff(context, on == 1, on);
			ContentResolver.setMasterSyncAutomatically(on == 1);
			context.sendBroadcast(new Intent("com.android.sync.SYNC_CONN_STATUS_CHANGED"));
			// Delivers the pending broadcasts so the receivers update the widget before the
			// checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(on == 1 ? R.drawable.airplane_on : R.drawable.airplane_off, icon(widgets, widget, R.id.airplane_img));
			assertEquals(on == 1 ? R.drawable.sync_on : R.drawable.sync_off, icon(widgets, widget, R.id.sync_img));
		}
	}
}
