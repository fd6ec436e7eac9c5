/*
 * Static helpers for a battery app. They read and write int preferences, switch radios and system
 * settings (Wi-Fi, Bluetooth, mobile data, sync, haptics, rotation, ringer, airplane mode,
 * brightness, timeout), and return status services. They also sort RunningApp lists and schedule
 * an hourly alarm for heavyDrainReceiver. InstallApp fills the static installAppList, which
 * checkitemContain checks through contain; if InstallApp has not run first, checkitemContain finds
 * no matches. contain reports a match index through the static field sh, so callers read sh right
 * after a call that returned 1.
 */
package Ixretro;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import com.solvano.battery.saver.master.heavyDrainReceiver;

import dtos.RunningApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {

	public static final String AD_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
	public static final String AD_ID_FULLSCREEN = "YOUR_FULLSCREEN_AD_UNIT_ID";
	/**
	 * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000; used as both the first delay and the
	 * repeat interval of the reminder alarm.
	 */
	public static final long Hour_1 = 3600000L;
	/**
	 * Index of the last match found by contain; it is left unchanged when contain returns 2.
	 */
	public static int sh;
	public static int call = 0,bvar = 0,br = 0;
	public static int timedrain = 0;
	public static int heavyapp = 0,heavyappcounter=0,counter=0;
	public static int optCout = 0;
	public static int viewer =0;
	public static boolean c = false;
    static int sl=0;
    /**
     * Result of the last contain call, 1 for found and 2 for not found.
     */
    static int l=0;
    static int bright;

	/**
	 * App-wide shared lists; in this class only installAppList and checkitemexist are filled, and
	 * each of those is cleared before it is rebuilt.
	 */
	public static ArrayList<RunningApp> runningApps_list = new ArrayList<RunningApp>();
	public static ArrayList<RunningApp> installAppList = new ArrayList<RunningApp>();
	public static ArrayList<RunningApp> heavydraincheck = new ArrayList<RunningApp>();
	public static ArrayList<RunningApp> checklist = new ArrayList<RunningApp>();
	public static ArrayList<RunningApp> heavy = new ArrayList<RunningApp>();
	public static ArrayList<RunningApp> drainoptimizer = new ArrayList<RunningApp>();
	public static ArrayList<RunningApp> list = new ArrayList<RunningApp>();
	public static ArrayList<RunningApp> listrun = new ArrayList<RunningApp>();
    public static ArrayList<RunningApp> Heavydrain = new ArrayList<RunningApp>();
    public static ArrayList<RunningApp> checkitemexist = new ArrayList<RunningApp>();
	BroadcastReceiver batteryReceiver;
	boolean state;
	

	/**
	 * Uses the default shared preferences, so a key that was never saved reads as 0.
	 */
	public static int getPreferencesInt(String key,Context context){
		SharedPreferences sharedPreferences= PreferenceManager
				.getDefaultSharedPreferences(context);
		return sharedPreferences.getInt(key, 0);
	}

	/**
	 * Returns the result of commit, which is true once the value has been written to storage.
	 */
	public static boolean savePreferencesInt(String key,int value,Context context){
		SharedPreferences sharedPreferences= PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * Any exception from the Wi-Fi service is caught and printed, so the caller gets no signal
	 * that the switch failed.
	 */
	public static void wifiOn(Context context,boolean b)
	{
		try{
			WifiManager wifiManager= (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			wifiManager.setWifiEnabled(b);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	public static void bluetoothOn()
	{
		try{
			// getDefaultAdapter returns null on a device without Bluetooth; the resulting
			// exception is caught below.
			BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
			ba.enable();
		}
		catch(Exception e)
		{
			e.printStackTrace();


		}
	}


	public static void bluetoothOff()
	{
		try{
			BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
			ba.disable();
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}


	public static void mobileDataonOff(Context context,boolean m)
	{
		try{
			ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

	        // mobileDataonOff reaches the private mService field of ConnectivityManager and calls
	        // its setMobileDataEnabled by reflection; any failure along the chain is only logged.
	        Field iConnectivityManagerField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
	        iConnectivityManagerField.setAccessible(true);

	        Object iConnectivityManager = iConnectivityManagerField.get(conman);

	        Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());

	        Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);

	        setMobileDataEnabledMethod.setAccessible(true);

	        setMobileDataEnabledMethod.invoke(iConnectivityManager, m);

		}
		catch(Exception e)
		{
			Log.e("Error:", e.toString());
		}

	}


	public static void syncOnOff(boolean s)
	{
		try{
			// This switches sync globally for all accounts, not just for this app.
			android.content.ContentResolver.setMasterSyncAutomatically(s);

		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}


	public static void hepticFeedbackOnOff(Context context,int h )
	{
		try{
			// h is written as is, with 1 for on and 0 for off.
			Settings.System.putInt(context.getContentResolver(),Settings.System.HAPTIC_FEEDBACK_ENABLED, h);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}


	public static void setAutoOrientationEnabled(boolean enabled, Context context)
	{
	    // Rotation follows the accelerometer when this is 1 and stays locked when it is 0.
	    Settings.System.putInt( context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
	}



	public static void silent(Context context)
	{
		try{
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}


	public static void normal(Context context)
	{
		try{
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}

	public static void soundvibrate(Context context)
	{
		try{
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}


	/**
	 * ai is the value stored in settings and a is the flag sent in the broadcast; the caller must
	 * pass matching values, for example 1 with true.
	 */
	public static void airplanOnOff(Context context,boolean a,int ai)
	{
		try{
			Settings.System.putInt(context.getContentResolver(),Settings.System.AIRPLANE_MODE_ON,ai);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			// Receivers of ACTION_AIRPLANE_MODE_CHANGED read the new mode from the "state" extra.
			intent.putExtra("state", a);
			context.sendBroadcast(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}


	public static void  brightness1(int bright,float value,Context context)
	{
	 try {
																											
			// The system setting is written before the Activity cast, so a non-Activity context
			// still changes the setting while the window update throws and is printed.
			Settings.System.putInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, bright);
			WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
			// Casting before dividing makes this float division: a bright of 128 gives 128/255 ≈
			// 0.50, and 255 gives 1.0 for this window.
			lp.screenBrightness = (float) bright/255;
			((Activity)context).getWindow().setAttributes(lp);

	 }
	 catch(Exception e)
		{
			e.printStackTrace();

		} 
	}
	
		
	
	public static void timeOut(int ti,Context context)
	{
		try{
			// ti is in milliseconds; for example, 30000 means 30 seconds.
			Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,ti);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
	}

	public static ArrayList<RunningApp> sortbysize(ArrayList<RunningApp> items)
	{
		// Sorting a shallow copy leaves the caller's list in its original order, while the
		// RunningApp objects themselves are shared.
		ArrayList<RunningApp> sortedItems = (ArrayList<RunningApp>) items.clone();
		Collections.sort(sortedItems, new ItemSizeCompare());
		return sortedItems;

	}


	public static ArrayList<RunningApp> sortbypercent(ArrayList<RunningApp> items)
	{
		ArrayList<RunningApp> sortedItems = (ArrayList<RunningApp>) items.clone();
		Collections.sort(sortedItems, new ItemPercentCompare());
		return sortedItems;
	}
	
	/**
	 * Returns 1 on the first case-insensitive package match and stores its index in sh. Returns 2
	 * when nothing matches, an empty list included.
	 */
	public static int contain(ArrayList<RunningApp> arr, String key)
	{
		String n;
		// Setting l first means an empty list returns 2 rather than a result left over from an
		// earlier call.
		l=2;

		for(int i=0;i<arr.size();i++)
		{
			n=arr.get(i).getPkg();

			if(n.equalsIgnoreCase(key))
			{
				l=1;
				// The loop stops at the first match, so with duplicate packages sh points at the
				// earliest one.
				sh=i;
				break;
			}
		     else
			{
				l=2;   
			}	

		}
		return l;   
	}


	public static String[] size(String x)
	{
		String data[];
		// Slots that receive no piece stay null: "12,5" gives {"12","5"}, "7" gives {"7", null},
		// and "1,2,3" keeps only {"1","2"}.
		String[] sa = new String[2];
		try
		{
			// A comma takes priority, so "1,5.2" splits on the comma into "1" and "5.2".
			if(x.contains(","))
			{
				data=x.split(Pattern.quote(","));

				for(int i=0;data.length>0;)
				{

					sa[i]=data[i];
					i++;

				}

			}
			else
			{
				// Pattern.quote is needed because split takes a regex, and a bare "." would match
				// every character.
				data=x.split(Pattern.quote("."));
				for(int i=0;data.length>0;)
				{

					sa[i]=data[i];
					i++;
				}
			}

		}
		 catch(IndexOutOfBoundsException e)
		 {
			 e.printStackTrace();
		 }
		 catch(Exception e)
		 {
			 
		 }

		// A null x is caught by the general catch and returns {null, null}.
		return sa;
	}
	
	
	public static boolean isMobileDataEnable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileDataEnabled = false; // Assume disabled
		try {
			Class<?> cmClass = Class.forName(cm.getClass().getName());
			// mobileDataEnabled reads mobile-data state through the hidden getMobileDataEnabled
			// method; any reflection failure leaves the result false.
			java.lang.reflect.Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true); // Make the method callable
			// get the setting for "mobile data"
			mobileDataEnabled = (Boolean) method.invoke(cm);
		} catch (Exception e) {
			// Some problem accessible private API
		}
		return mobileDataEnabled;
	}
	
	public static NetworkInfo WifiStatus(Context context)
	{
		// The manager and the result are also kept in the static fields connManager and mWifi.
		connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi;
		
	}

	
	public static int AutoBrightnessCheck(Context context)
	{

		 // Returns the brightness mode: 1 means automatic, 0 means manual, and 1 is returned when
		 // no value is stored. The result is also cached in bright.
		 bright = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
		
		return bright;
		
	}
	
	
	public static void  ManualBrightnessCheck(Context context)
	{

		// This sets the mode to manual; it does not read or check the current mode.
		Settings.System.putInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		
	}
	
	public static void setAutoBrightness(Context context)
	{
		Settings.System.putInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

	}

	static NetworkInfo mWifi;
	static ConnectivityManager connManager;
	
	public static LocationManager GPSStatus(Context context)
	{
		// Caches the LocationManager in manager; callers query the provider state themselves.
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		
		return manager;
	}
	static LocationManager manager;


	public static BluetoothAdapter BluetoothStatus()
	{
		// The result can be null when the device has no Bluetooth adapter.
		bluetooth = BluetoothAdapter.getDefaultAdapter();
		return bluetooth;
	}
	static BluetoothAdapter bluetooth;


	public static  boolean AirPlaneModeStatus(Context context)
	{
		// Airplane mode counts as on only when the stored value is 1; a missing value defaults to
		// 0 and gives false.
		isEnabled = Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				return isEnabled;


	}
	static boolean isEnabled;

	public static AudioManager SoundModeStatus(Context context)
	{
		am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Both fields end up holding the audio service, and aManager is the one returned.
		aManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
		return aManager;
	}
	static AudioManager am,aManager;


	public static void reminder(Context context,boolean isSet)
	{
		Intent alarmIntent = new Intent(context, heavyDrainReceiver.class);
		// The same intent and request code 0 are used on both paths, so cancel matches the alarm
		// set earlier; FLAG_UPDATE_CURRENT reuses that same PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (isSet) {
			// RTC does not wake the device, so a firing that comes due while the device is asleep
			// waits until it wakes; the first firing is one hour from now.
			alarmManager.setRepeating(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis()+Hour_1,Hour_1, pendingIntent);
		} else {

			alarmManager.cancel(pendingIntent);

		}
	}
	
	 
	 /**
	  * Rebuilds installAppList with the installed apps that are not system apps.
	  */
	 public static void InstallApp(Context context){
			// Clearing first stops repeated calls from adding the same packages twice.
			installAppList.clear();
			List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);
		    for (int i=0; i < packs.size(); i++)
		    {
		        PackageInfo p = packs.get(i);
		        // FLAG_SYSTEM has the value 1, so masking with it and comparing to 1 picks out
		        // system apps, and those are skipped.
		        ApplicationInfo a = p.applicationInfo;
		        // skip system apps
		        if ((a.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
		        	continue;
		        RunningApp app=new RunningApp();
		        app.setPkg(p.packageName);
		        installAppList.add(app);
		       
		    }
		}
	 
	 
		/**
		 * getBatteryCapacity creates the internal PowerProfile by reflection and reads its
		 * "battery.capacity" average power. If either step fails, the exception is printed and 0.0
		 * is returned.
		 */
		public static Double getBatteryCapacity(Context context)
		{
			Object mPowerProfile = null;
			double batteryCapacity=0;


			try {
				mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);

			} catch (Exception e) {
				e.printStackTrace();
			}


			try {
				batteryCapacity = (Double) Class.forName("com.android.internal.os.PowerProfile")
						.getMethod("getAveragePower", java.lang.String.class)
						.invoke(mPowerProfile, "battery.capacity");

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			


			return batteryCapacity;

		}
		
		
		
		public static ArrayList<RunningApp> checkitemContain(Context context)
		
		{
			// The static list is refilled on every call, so a list returned earlier changes too.
			checkitemexist.clear();
			ActivityManager activitymanager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			// Passing Integer.MAX_VALUE asks for every running task.
			List<ActivityManager.RunningTaskInfo> runningTasks = activitymanager.getRunningTasks(Integer.MAX_VALUE);
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = activitymanager.getRunningAppProcesses();
			
			
			if(runningProcesses!=null)
			{
				for(int k=0; k<runningProcesses.size();k++)
				{

					ActivityManager.RunningAppProcessInfo pInfo = runningProcesses.get(k);
					RunningApp app=new RunningApp();
					PackageInfo packageInfo = null;

					try {
						// The process name is used as a package name; a name that is not a package
						// makes this throw, which leaves packageInfo null so the process is
						// skipped.
						packageInfo = context.getPackageManager().getPackageInfo(pInfo.processName, 0);

					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}


						// Apps installed under /system/app/, this app itself, and packages not in
						// installAppList are all left out.
						if(packageInfo!=null && !packageInfo.applicationInfo.sourceDir.matches("^/system/app/.*")) 
					            { 

								if(!pInfo.processName.equalsIgnoreCase(context.getPackageName()))
								{
									// contain also overwrites the shared sh index.
									int ch=Utils.contain(installAppList,pInfo.processName); 

									if(ch==1)
									{
										app.setPkg(pInfo.processName);
										checkitemexist.add(app);


									}



								}
			           }
				 }

			}

			if(runningTasks!=null)
			{
				// The second pass adds the top-activity packages of running tasks to the entries
				// found from processes.
				for(int k=0;k<runningTasks.size();k++)
				{
					PackageInfo packageInfo = null;

					ActivityManager.RunningTaskInfo pInfo = runningTasks.get(k);
					
					try {
						packageInfo = context.getPackageManager().getPackageInfo(pInfo.topActivity.getPackageName(), 0);

					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}


						if(packageInfo!=null && !packageInfo.applicationInfo.sourceDir.matches("^/system/app/.*")) 
					            { 

								if(!pInfo.topActivity.getPackageName().equalsIgnoreCase(context.getPackageName()))
								{
									RunningApp app=new RunningApp();
									// Task entries carry the task id in the pid field, while
									// process entries get no pid.
									app.setPid(pInfo.id);
									app.setPkg(pInfo.topActivity.getPackageName());
									int ch=Utils.contain(installAppList,pInfo.topActivity.getPackageName());

									if(ch==1)
									{
										// add only entries not yet in the list
										if(!checkitemexist.contains(app))
										{
											checkitemexist.add(app);
										}
									}

								}
			           }
				}
			}
			

			// The static list itself is returned, not a copy.
			return checkitemexist;

		}
		
}
