/*
 * Lets the user pick one of six screen timeout choices, from 15 seconds to 30 minutes, and stores
 * the pick as a code from 1 to 6 under the timeOut preference. On open, it pre-checks the matching
 * radio button from one of three sources: the forTimeout preference in milliseconds, the timeOut
 * preference, or the system SCREEN_OFF_TIMEOUT setting. The static Your_Mode.checTim flag, and
 * whether a timeOut value is stored, decide which source is used. A tap on a row or its radio
 * button stores the code, sets static fields on Your_Mode and closes the screen; this class never
 * writes the system setting itself.
 */
package com.solvano.battery.saver.master;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

public class TimeOut extends Activity implements View.OnClickListener{
	private RelativeLayout time15sec,time30sec,time1min,time2min,time10min,time30min;
	 
	 public static RadioButton radio15sec;
	 private RadioButton radio30sec,radio1min,radio2min,radio10min,radio30min;
	 Context context;
	 SharedPreferences Pref;
	 SharedPreferences.Editor editor;
	 /**
	  * Static, so it outlives this screen; every choice sets it to 1, and nothing in this class
	  * resets it.
	  */
	 static int l=0;
	/**
	 * Holds the code of the last choice, from 1 for 15 seconds up to 6 for 30 minutes.
	 */
	int t =0;
	
	 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.screentimeout);
        
        context = this;
        Pref =  PreferenceManager.getDefaultSharedPreferences(context);
		this. editor = Pref.edit();

        time15sec = (RelativeLayout)findViewById(R.id.rlsto15sec);
        time30sec = (RelativeLayout)findViewById(R.id.rlsto30sec);
        time1min = (RelativeLayout)findViewById(R.id.rlsto1min);
        time2min = (RelativeLayout)findViewById(R.id.rlsto2min);
        time10min = (RelativeLayout)findViewById(R.id.rlsto10min);
        time30min = (RelativeLayout)findViewById(R.id.rlsto30min);
        
        radio15sec = (RadioButton)findViewById(R.id.tb15s);
        radio30sec = (RadioButton)findViewById(R.id.tb30s);
        radio1min = (RadioButton)findViewById(R.id.tb1min);
        radio2min = (RadioButton)findViewById(R.id.tb2min);
        radio10min = (RadioButton)findViewById(R.id.tb10min);
        radio30min = (RadioButton)findViewById(R.id.tb30min);
        
        radio15sec.setOnClickListener(this);
        radio30sec.setOnClickListener(this);
        radio1min.setOnClickListener(this);
        radio2min.setOnClickListener(this);
        radio10min.setOnClickListener(this);
        radio30min.setOnClickListener(this);
        
        
        time15sec.setOnClickListener(this);
        time30sec.setOnClickListener(this);
        time1min.setOnClickListener(this);
        time2min.setOnClickListener(this); 
        time10min.setOnClickListener(this);
        time30min.setOnClickListener(this);
        
        // When checTim is 1, forTimeout is read as milliseconds: 15000, 30000, 60000, 120000,
        // 600000 and 1800000 each check one button, and any other value, including the default 0,
        // checks none.
        if(Your_Mode.checTim==1){
        	 int c = Pref.getInt("forTimeout", 0); 
        	 if(c == 15000){
        		 radio15sec.setChecked(true);
             }
             else if(c == 30000){
            	 radio30sec.setChecked(true);
             }
             else if(c == 60000){
            	 radio1min.setChecked(true);
             }	
             else if(c == 120000){
            	radio2min.setChecked(true);
             }
             else if(c== 600000){
            	 radio10min.setChecked(true);
             }
             else if(c==1800000){
            	 radio30min.setChecked(true);
             }
        }else{
        	 // This local t hides the field t. A stored value may be a code from 1 to 6, as
        	 // onClick writes, or a number of seconds, so both forms are accepted; for example, 2
        	 // and 30 each check radio30sec.
        	 int t = Pref.getInt("timeOut", 0);  	
        	 if(t>0){
        		if(t == 15 || t == 1 ){
	       	        radio15sec.setChecked(true);
	       	     }
	       	     else if(t == 30 || t== 2){
	       	        radio30sec.setChecked(true);
	       	     }
	       	     else if(t == 60 || t== 3){
	       	        radio1min.setChecked(true);
	       	     }	
	       	     else if(t== 120 || t== 4){
	       	       radio2min.setChecked(true);
	       	     }
	       	     else if(t== 600 || t== 5){
	       	       radio10min.setChecked(true);
	       	     }
	       	     else if(t== 1800 || t== 6){
	       	       radio30min.setChecked(true);
	       	     }		
        	}else {
        		// With nothing stored, the system timeout in milliseconds is divided by 1000; for
        		// example, 120000 gives 120 and checks radio2min. A missing setting returns -1,
        		// and -1/1000 is 0 in integer division, so no button is checked.
        		int systemTimeout = android.provider.Settings.System.getInt(getContentResolver(), 
        			    Settings.System.SCREEN_OFF_TIMEOUT, -1);
        		int to = systemTimeout/1000;
        		if(to>0){
	        		if(to== 15 ){
		       	        radio15sec.setChecked(true);
		       	     }
		       	     else if(to== 30 ){
		       	        radio30sec.setChecked(true);
		       	     }
		       	     else if(to== 60 ){
		       	        radio1min.setChecked(true);
		       	     }	
		       	     else if(to== 120 ){
		       	       radio2min.setChecked(true);
		       	     }
		       	     else if(to== 600 ){
		       	       radio10min.setChecked(true);
		       	     }
		       	     else if(to== 1800 ){
		       	       radio30min.setChecked(true);
		       	     }	
        			}}}
        // Runs on every open, whichever branch ran above, and overwrites firstTime with the
        // current system timeout in milliseconds, or with -1 when it cannot be read.
        int firsttime = android.provider.Settings.System.getInt(getContentResolver(), 
			    Settings.System.SCREEN_OFF_TIMEOUT, -1);
        editor.putInt("firstTime", firsttime); 
        editor.commit();
		
	}

	@Override
	public void onClick(View v) {
		
		// A row and its radio button share the same steps for each choice, so a tap on either one
		// stores the same code.
		switch(v.getId()){
		case R.id.rlsto15sec:
			radio15sec.setChecked(true);
			t=1;
			l=1;
			// Setting checTim to 0 makes the next opening of this screen read the timeOut code
			// instead of forTimeout.
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			// The stored value is the code, not a time; for example, picking 10 minutes stores 5.
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			break;
		case R.id. tb15s:
			radio15sec.setChecked(true);
			t=1;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			break;
		case R.id.rlsto30sec:
			radio30sec.setChecked(true);
			t=2;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			
			break;
		case R.id. tb30s:
			radio30sec.setChecked(true);
			t=2;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			
			break;
		case R.id.rlsto1min:
			radio1min.setChecked(true);
			t=3;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			
			break;
		case R.id. tb1min:
			radio1min.setChecked(true);
			t=3;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			break;
		case R.id.rlsto2min:
			radio2min.setChecked(true);
			t=4;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			break;
		case R.id. tb2min:
			radio2min.setChecked(true);
			t=4;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			
			break;
		case R.id.rlsto10min:
			radio10min.setChecked(true);
			t=5;
			l=1;
			Your_Mode.checTim=0;
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			
			break;
		case R.id. tb10min:
			radio10min.setChecked(true);
			t=5;
			l=1;
			Your_Mode.checTim=0;
			
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			
			break;
		case R.id.rlsto30min:
			radio30min.setChecked(true);
			// 30 minutes is code 6, the largest; the read path in onCreate also maps both 6 and
			// 1800 back to this button.
			t=6;
			l=1;
			Your_Mode.checTim=0;
			
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);
			editor.commit();
			finish();
			
			
			break;
		case R.id. tb30min:
			radio30min.setChecked(true);
			t=6;
			l=1;
			Your_Mode.checTim=0;
			
			Your_Mode.ca=1;
			editor.putInt("timeOut", t);	
			editor.commit();
			finish();
			
			
			break;
		}
		
	}

}
