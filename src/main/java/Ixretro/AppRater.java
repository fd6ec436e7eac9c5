/*
 * Decides at each app launch whether to show a rating prompt, keeping its state in the "apprater"
 * preference file. app_launched counts launches and records the first-launch time. Once at least
 * three launches and one day have passed since that time, it calls showRateDialog. showRateDialog
 * shows the dialog and resets the count and start time through the same editor, and app_launched
 * commits that editor afterwards. The "yes" button sets dontshowagain, which stops all later
 * prompts, and opens the store page; the other button only sets remindmeLater.
 */
package Ixretro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import happyapp11.controls.battery.R;

public class AppRater {
	private final static String APP_PNAME = "com.muddyapps.Smart.Battery.Doctor";// Package
	private final static String APP_TITLE = "Smart Battery Saver";
	private final static int LAUNCHES_UNTIL_PROMPT = 3;
	private static int DAYS_UNTIL_PROMPT;
	private static long date_firstLaunch = 0;


	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		int remind=prefs.getInt("remindmeLater", 0);
		
		// Both values of remindmeLater give the same one-day wait.
		if (remind==0) {
			DAYS_UNTIL_PROMPT=1;
			}
		else{
			DAYS_UNTIL_PROMPT=1;
		}
		
		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		// The increment is only staged in the editor here, so it is saved by the commit at the end
		// of app_launched.
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		
		 date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no first launch has been recorded yet.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// The wait is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, so the prompt needs both three
			// launches and one full day since the recorded start.
			if (System.currentTimeMillis() >= date_firstLaunch +
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(mContext, editor);
			}
		}

		// This commit comes after showRateDialog so that the start time it stages without
		// committing is also saved.
		editor.commit();
	}

	public static void showRateDialog(final Context mContext,final SharedPreferences.Editor editor) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		// set dialog message
		alertDialogBuilder.setTitle(R.string.rateusTitle);
		alertDialogBuilder.setMessage(R.string.rateusTxt);
		alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The launch path always passes an editor, so this check matters only for other
				// callers.
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="+APP_PNAME+"&hl="+"en"));
				mContext.startActivity(browserIntent);	
			}
		});
		String remindLater = mContext.getString(R.string.remindlater);
		alertDialogBuilder.setNegativeButton(remindLater, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				editor.putInt("remindmeLater", 1);
				editor.commit();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

		// Resetting the counter means the prompt needs three more launches and a fresh day before
		// it appears again.
		editor.putLong("launch_count", 0); 
		editor.commit();
				
		date_firstLaunch = System.currentTimeMillis();
		editor.putLong("date_firstlaunch", date_firstLaunch);

	}
}
