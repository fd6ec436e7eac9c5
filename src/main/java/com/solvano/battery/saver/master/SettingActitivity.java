/*
 * Shows a list of settings rows and acts on a tap by its position. Rows 0 to 6 are on/off
 * switches: each writes its new state to default shared preferences under a fixed key, and some
 * also start or stop a service or call Utils.reminder. Rows 7 to 11 open another screen, an email
 * draft, a store listing or a share chooser. The tapped item's ischecked flag is flipped first and
 * the adapter is refreshed after every tap. onResume re-syncs row 5 from its preference, and
 * leaving by the back row or the back key shows an interstitial ad if one has loaded.
 */
package com.solvano.battery.saver.master;

import Ixretro.Utils;
import adaptor.Setting_adpator;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dtos.Setting_item;

import java.util.List;

public class SettingActitivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	SharedPreferences Pref;
	PackageManager mPackManager;
	private ListView setting_list;
	private Setting_adpator madaptor;
	private Typeface robotoRegular;
	private RelativeLayout backLay;
	Context context;

	List<ActivityManager.RunningAppProcessInfo> running;
	/**
	 * Made once in onCreate from Pref; every switch row writes through this editor and commits at
	 * once.
	 */
	SharedPreferences.Editor editor;
	ActivityManager manager;

	private String release;
	private String model;
	private String pkgnames;
	private Drawable icon;
	public CharSequence labl;
	public static NotificationManager myNotificationManager;
	private int notificationIdOne = 1;
	
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_activity);
		context = this;
		
		// The ad is loaded as soon as the screen opens. The back row and the back key show it only
		// when isLoaded() is true.
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new AdRequest.Builder().build());

		setting_list = (ListView) findViewById(R.id.settingList);
		backLay = (RelativeLayout) findViewById(R.id.backlay);

		TextView settingTitle = (TextView) findViewById(R.id.action_title);
		this.robotoRegular = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
		settingTitle.setTypeface(robotoRegular);
		
		AdView adview = (AdView) findViewById(R.id.Ads);
		adview.loadAd(new AdRequest.Builder().build());
//*****************Set OnCclick Listener**************************************//
		backLay.setOnClickListener(this);
		setting_list.setOnItemClickListener(this);
//*****************ListView Adaptor**********************************************//
		madaptor = new Setting_adpator(context);
		setting_list.setAdapter(madaptor);
		
		// Must run before any tap or resume, because onItemClick and onResume use Pref and editor
		// without a null check.
		Pref = PreferenceManager.getDefaultSharedPreferences(context);
		editor = Pref.edit();

		myNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		
	}
//*******************ListView On Item Click Listener*************************************//
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The flag is flipped before the switch, so each case below sees the state the user just
		// chose; for example, tapping an unchecked row 1 makes it true and stores powercable=true.
		Setting_item item = (Setting_item) parent.getItemAtPosition(position);
		if (item.ischecked == true) {
			item.ischecked = false;

		} else if (item.ischecked == false) {
			item.ischecked = true;
		}
		// Positions follow the adapter's row order. A position above 11 falls to default and only
		// refreshes the list.
		switch (position) {
		case 0:
			
			if (item.ischecked == true ) {
				// Row 0 starts or stops BackService together with storing the matching
				// dialog_setting value.
				Intent service = new Intent(this, BackService.class);
				startService(service);

				editor.putBoolean("dialog_setting", true);
				editor.commit();

			}

			else {
				Intent service = new Intent(this, BackService.class);
				stopService(service);
				editor.putBoolean("dialog_setting", false);
				editor.commit();
			}
			break;

		case 1:
			if (item.ischecked == true) {
				editor.putBoolean("powercable", true);
				editor.commit();
			}

			else {
				editor.putBoolean("powercable", false);
				editor.commit();
			}
			break;

		case 2:
			if (item.ischecked == true ) {
				// Row 2 pairs NotificationService with the fornotification flag in the same way
				// row 0 pairs BackService with dialog_setting.
				Intent intent1 = new Intent(context, NotificationService.class);
				startService(intent1);
				editor.putBoolean("fornotification", true);
				editor.commit();
			}

			else {
				Intent intent1 = new Intent(context, NotificationService.class);
				stopService(intent1);
				editor.putBoolean("fornotification", false);
				editor.commit();
			}
			break;

		case 3:
			if (item.ischecked == true) {
				editor.putBoolean("plugin", true);
				editor.commit();

			}

			else {

				editor.putBoolean("plugin", false);
				editor.commit();
			}
			break;

		case 4:
			
			if (item.ischecked == true ) {
				editor.putBoolean("fullcharge", true);
				editor.commit();

			}

			else {
				editor.putBoolean("fullcharge", false);
				editor.commit();

			}
			break;

		case 5:

			if (item.ischecked == true ) {
				editor.putBoolean("heavydrainApp", true);
				editor.commit();
				// Row 5 also passes the new state to Utils.reminder, after the flag is committed.
				Utils.reminder(context, true);
			}

			else {
				editor.putBoolean("heavydrainApp", false);
				editor.commit();
				Utils.reminder(context, false);

			}
			break;

		case 6:
			if (item.ischecked == true) {

				editor.putBoolean("killrunningTask", true);
				editor.commit();

			}

			else {
				editor.putBoolean("killrunningTask", false);
				editor.commit();

			}
			break;
			
		case 7:
			
			// Rows 7 to 11 are actions, not switches: the ischecked flip above is stored nowhere
			// for them, though the list is still refreshed.
			Intent ignorlist = new Intent(getApplicationContext(), IgnorList.class);
			startActivity(ignorlist);
			
			
			break;

		case 8:
			// If no app can handle the email intent, startActivity throws
			// ActivityNotFoundException, which lands in the catch and shows a toast instead of
			// crashing.
			try {
				
				 release = Build.VERSION.RELEASE;
				 model = Build.MODEL;
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@example.com" });
				// The subject ends with "[model-release]". For example, a phone on Android 10 gives
				// "[<model>-10]".
				i.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Battery Saver Optimizer Doctor" + " [" + model + "-"+ release + "]");
				i.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(i);

			} catch (Exception e) {
				Toast.makeText(context, "Plz Install app for email", Toast.LENGTH_LONG).show();
			}
			break;

		case 9:
			Intent about = new Intent(getApplicationContext(), About.class);
			startActivity(about);
			break;
		case 10:
			// Opens this app's store listing in whichever app handles a VIEW of that URL.
			Intent rateUs = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solvano.battery.saver.master&hl=en"));
			startActivity(rateUs);
			break;

		case 11:

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
			sharingIntent.setType("text/plain"); 
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, " https://play.google.com/store/apps/details?id=com.solvano.battery.saver.master"); 
			// onActivityResult matches request code 1000 and shows a confirmation toast when the
			// chooser returns RESULT_OK.
			startActivityForResult(Intent.createChooser(sharingIntent, "Share via"), 1000);
			break;

		default:
			break;
		}
		// Redraws the rows so the flipped ischecked value shows.
		madaptor.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backlay:
			// finish() runs whether or not the ad is ready, so a slow ad load never keeps the user
			// on this screen.
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} 
			finish();
			break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On each resume, a stored false for heavydrainApp forces item 5 of the adapter's static
		// list to unchecked; a stored true leaves the item as it is.
		boolean heavyDrainApp = Pref.getBoolean("heavydrainApp", false);
		if(!heavyDrainApp){
			try{
			Setting_adpator.settingItem.get(5).ischecked = false;
			madaptor.notifyDataSetChanged();
	}catch(Exception e){
		e.printStackTrace(); 
	}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			if (resultCode == RESULT_OK) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "Send Successfully", Toast.LENGTH_LONG).show();
					}
				});
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}

			break;
		}

	}
	
	@Override
	
	public void onBackPressed() {
		
		// super.onBackPressed() finishes the activity first; the interstitial, if loaded, is shown
		// after that.
		super.onBackPressed();
		
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} 
		
		
	}
}
