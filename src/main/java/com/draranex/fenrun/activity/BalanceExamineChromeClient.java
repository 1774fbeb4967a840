/*
 * When the page reports that loading has reached 100 percent, asks the balance-examine activity to
 * refresh its web view.
 */
package com.draranex.fenrun.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BalanceExamineChromeClient extends WebChromeClient {
	final BalanceExamineActivity	activity;

	BalanceExamineChromeClient(BalanceExamineActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		// Lower progress values pass through untouched.
		if (newProgress == 100) {
			activity.refreshWebView();
		}
	}
}
