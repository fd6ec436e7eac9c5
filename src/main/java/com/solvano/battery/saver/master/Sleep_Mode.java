/*
 * Shows a confirm dialog for sleep mode: cancel just closes it, while set applies a fixed group of
 * device changes through Utils and records mode 2 in default preferences before closing.
 */
package com.solvano.battery.saver.master;

import Ixretro.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class Sleep_Mode extends Activity implements View.OnClickListener{
	Button set,cancel;
	AudioManager am;
	Context context;
	SharedPreferences Pref;
	SharedPreferences.Editor editor;
	
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sleep_mode_dialog);
		context = this;
		Pref =  PreferenceManager.getDefaultSharedPreferences(context);
		editor = Pref.edit();
		
		//====ASSIGN THE ID AND CLICK E LISTENER====//
		this.set = (Button)findViewById(R.id.bsleepset);
		this.cancel = (Button)findViewById(R.id.bsleepcancel);
		
		set.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bsleepcancel:
			finish();
			break;
		case R.id.bsleepset:
			forSleepmode();
			// Stored only after forSleepmode has returned, so the mode value is written after the
			// changes were made.
			editor.putInt("mode", 2);
			editor.commit();
			finish();

		
			break;
		}
	}

	
	public void forSleepmode(){
		Utils.wifiOn(context,false);
		// When AutoBrightnessCheck reports 1, ManualBrightnessCheck runs before the fixed level of
		// 35 and 0.15f is applied.
		if(Utils.AutoBrightnessCheck(context)==1){
			Utils.ManualBrightnessCheck(context);
		}
		
		Utils.brightness1(35, 0.15f, context);
		Utils.bluetoothOff();
		Utils.hepticFeedbackOnOff(context, 0);
		Utils.silent(context);
		// The timeout is passed as 15 * 1000 = 15000, the same figure that TimeOut maps to its
		// 15-second choice.
		Utils.timeOut(15 * 1000, context);
		Utils.syncOnOff(false);
		Utils.mobileDataonOff(context, false);
	}
	
	
	
}
