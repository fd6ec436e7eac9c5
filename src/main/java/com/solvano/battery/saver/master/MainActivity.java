package com.solvano.battery.saver.master;

import Ixretro.AppRater;
import Ixretro.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dtos.RunningApp;

import java.util.ArrayList;

/**
 * Main screen. Lists the running apps that Splash put in Utils.listrun with their memory, and
 * opens the settings, sleep mode and screen timeout screens.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		ArrayList<String> rows = new ArrayList<String>();
		for (RunningApp app : Utils.listrun) {
			// The size is the total PSS in kilobytes.
			rows.add(app.getLablerunningapp() + "  " + app.getSize() + " KB");
		}
		ListView runningList = (ListView) findViewById(R.id.runningList);
		runningList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));

		findViewById(R.id.bsetting).setOnClickListener(this);
		findViewById(R.id.bsleepmode).setOnClickListener(this);
		findViewById(R.id.btimeout).setOnClickListener(this);

		AppRater.app_launched(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bsetting:
			startActivity(new Intent(this, SettingActitivity.class));
			break;
		case R.id.bsleepmode:
			startActivity(new Intent(this, Sleep_Mode.class));
			break;
		case R.id.btimeout:
			startActivity(new Intent(this, TimeOut.class));
			break;
		}
	}
}
