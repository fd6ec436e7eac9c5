/*
 * Shows the low_battery layout with no title bar and finishes when bclose is tapped.
 */
package com.solvano.battery.saver.master;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Low-battery dialog that BackService opens. Its button closes it.
 */
public class DialogActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.low_battery);
		findViewById(R.id.bclose).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
