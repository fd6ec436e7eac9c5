/*
 * Builds the shared Utils.listrun list of running processes in a background task, then opens
 * MainActivity. onCreate clears the list and starts LongOperation. doInBackground adds one
 * RunningApp for each running process that has an application label and is not this app, and
 * process_memory then fills each entry's size from the system's per-process memory info.
 * onPostExecute runs on the main thread once the work is done and replaces the splash with
 * MainActivity, so that screen finds the list already filled.
 */
package com.solvano.battery.saver.master;

import Ixretro.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.view.Window;
import android.widget.RelativeLayout;

import dtos.RunningApp;

import java.util.List;

public class Splash extends Activity {
    RelativeLayout splashlayout;
    ActivityManager manager;
    PackageManager mPackManager;
    public static int batterylevel;
    List<ActivityManager.RunningAppProcessInfo> runningProcesses;
    Context context;
    ActivityManager localActivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        splashlayout = (RelativeLayout) findViewById(R.id.rlsplash);

        context = this;
        // The list is cleared before each scan so that a relaunch does not keep entries from the
        // previous run.
        Utils.listrun.clear();
        new LongOperation().execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public class LongOperation extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;

        @Override
        protected String doInBackground(String... params) {
            manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            mPackManager = context.getPackageManager();
            runningProcesses = manager.getRunningAppProcesses();
            // getRunningAppProcesses can return null; in that case the list stays empty and no
            // sizes are read.
            if (runningProcesses != null) {
                for (int k = 0; k < runningProcesses.size(); k++) {
                    ActivityManager.RunningAppProcessInfo pInfo = runningProcesses.get(k);
                    RunningApp app = new RunningApp();
                    app.setPkg(pInfo.processName);

                    app.setPid(pInfo.pid);
                    app.setButton(true);
                    // label stays null when the package lookup fails, and such a process is never
                    // added below.
                    CharSequence label = null;
                    try {
                        label = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(pInfo.processName, PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    app.setLablerunningapp(label);
                    try {
                        // A failed icon lookup only leaves the icon unset; it does not keep the
                        // process out of the list.
                        app.setIcon(mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(pInfo.processName, PackageManager.GET_META_DATA)));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();

                    }
                    // Skip this app itself and processes without an application label
                    if (!pInfo.processName.equalsIgnoreCase("com.solvano.battery.saver.master") && label != null)

                        Utils.listrun.add(app);

                }

                process_memory();
            }

            return "Executed";
        }

        @Override
        protected void onPreExecute() {
            // This runs while the list is still empty after onCreate cleared it, so the query here
            // uses a zero-length pid array.
            process_memory();
        }

        public int process_memory() {

            try {
                localActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

                // pids follows listrun's order, and getProcessMemoryInfo returns its results in
                // that same order, so index idx in both arrays refers to the same process.
                int[] pids = new int[Utils.listrun.size()];
                for (int i = 0; i < Utils.listrun.size(); i++) {
                    pids[i] = Utils.listrun.get(i).getPid();
                }
                Debug.MemoryInfo[] procsMemInfo = localActivityManager.getProcessMemoryInfo(pids);

                for (int idx = 0; idx < procsMemInfo.length; idx++) {
                    // getTotalPss gives the proportional set size in kilobytes; for example, a
                    // process with a PSS of 20480 kB is stored with size 20480.
                    Utils.listrun.get(idx).setSize(procsMemInfo[idx].getTotalPss());
                }
                return 0;
            } catch (Throwable e) {
                return 0;
            }

        }

        @Override
        protected void onPostExecute(String result) {
            Intent s = new Intent(Splash.this, MainActivity.class);
            startActivity(s);
            finish();
        }
    }

}
