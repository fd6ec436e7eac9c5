/*
 * Refreshes Utils.installAppList, then shows each entry's package name on its own row of a list
 * built in code.
 */
package com.solvano.battery.saver.master;

import Ixretro.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dtos.RunningApp;

import java.util.ArrayList;

/**
 * Lists the installed apps that are not system apps.
 */
public class IgnorList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the loop, which reads the list this call fills.
		Utils.InstallApp(this);
		ArrayList<String> pkgs = new ArrayList<String>();
		for (RunningApp app : Utils.installAppList) {
			pkgs.add(app.getPkg());
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, pkgs));
		setContentView(list);
	}
}
