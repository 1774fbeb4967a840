/*
 * Timer task scheduled by AppUtil.showKeyboardDelayed. It toggles the soft keyboard, so it shows a
 * hidden keyboard but hides one already shown. It runs on the Timer's background thread.
 */
package com.draranex.fenrun.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class KeyboardToggleTask extends TimerTask {

	private final Activity activity;

	KeyboardToggleTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager m = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
