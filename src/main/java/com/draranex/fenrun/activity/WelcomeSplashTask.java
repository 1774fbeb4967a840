/*
 * Runs when its timer fires. With no current user it opens LoginActivity; otherwise it stores that
 * user back into MyApplication and opens MainActivity. In both cases the welcome screen then
 * finishes, so Back does not return to it.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;

import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.model.User;

import java.util.TimerTask;

class WelcomeSplashTask extends TimerTask {
	final WelcomeActivity activity;

	WelcomeSplashTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		User currentUser = MyApplication.getCurrentUser();
		Intent intent;
		if (currentUser == null) {
			intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			MyApplication.setCurrentUser(currentUser);
			intent = new Intent(activity.context, MainActivity.class);
			activity.startActivity(intent);
		}
		this.activity.finish();
	}
}
