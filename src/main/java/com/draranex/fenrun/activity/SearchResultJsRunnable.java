/*
 * Starts a search in the result page by calling its JavaScript search function with the member id,
 * token, check type, search type and search content, escaped as one quoted argument.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.application.MyApplication;

class SearchResultJsRunnable implements Runnable {
	final SearchResultActivity	activity;

	SearchResultJsRunnable(SearchResultActivity activity) {
		this.activity = activity;
	}

	public void run() {
		String args = MyApplication.getMemberId() + "," + MyApplication.getToken() + "," + this.activity.checkType + "," + this.activity.searchType + "," + this.activity.content;
		String js = "search(" + "\"" + escapeJsString(args) + "\"" + ")";
		this.activity.resultWebView.loadUrl("javascript:" + js);
	}

	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 128 && Character.isLetterOrDigit(c)) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
}
