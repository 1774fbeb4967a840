/*
 * Runs the balance-check page's JavaScript app function with the member id and token from
 * MyApplication. The two values are joined by a comma into one quoted argument.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.application.MyApplication;

class BalanceCheckAppInfoRunnable implements Runnable {
	final BalanceCheckActivity	activity;

	BalanceCheckAppInfoRunnable(BalanceCheckActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String js = "app(" + "\"" + MyApplication.getMemberId() + "," + MyApplication.getToken() + "\"" + ")";
		this.activity.webView.loadUrl("javascript:" + js);
	}
}
