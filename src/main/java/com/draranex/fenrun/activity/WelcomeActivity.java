/*
 * Splash screen that schedules WelcomeSplashTask to run once, 2000 ms later, on a Timer thread.
 * Pressing back cancels the timer and finishes the activity. onDestroy cancels the timer again, so
 * a pending task does not run once the screen is gone.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draranex.fenrun.R;

import java.util.Timer;

public class WelcomeActivity extends BaseActivity {

	private Timer splashTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		splashTimer = new Timer();
		splashTimer.schedule(new WelcomeSplashTask(this), 2000);
	}

	/**
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (splashTimer != null) {
				splashTimer.cancel();
			}
			finish();
			return true;
		}
		// Keys other than back return false without calling super.
		return false;
	}

	@Override
	protected void onDestroy() {
		splashTimer.cancel();
		super.onDestroy();
	}

}
