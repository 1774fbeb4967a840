/*
 * Passes a time string to the balance-check page by calling its JavaScript time function, escaping
 * the text first so it can sit inside a double-quoted literal.
 */
package com.draranex.fenrun.activity;

class BalanceCheckTimeRunnable implements Runnable {
	final BalanceCheckActivity	activity;

	private final String		timeText;

	BalanceCheckTimeRunnable(BalanceCheckActivity activity, String timeText) {
		this.activity = activity;
		this.timeText = timeText;
	}

	public void run() {
		String js = "time(" + "\"" + escapeJsString(String.valueOf(timeText)) + "\"" + ")";
		this.activity.webView.loadUrl("javascript:" + js);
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
