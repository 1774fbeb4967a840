/*
 * Builds a javascript: URL that calls the page function time with timeText inside double quotes,
 * and loads it into the activity's webView when run.
 */
package com.draranex.fenrun.activity;

/**
 * Runs the page's JavaScript function time with timeText as its single string argument; as a
 * Runnable it can be posted to the UI thread, where WebView calls belong.
 */
class BalanceExamineTimeRunnable implements Runnable {

  final BalanceExamineActivity activity;

  private final String timeText;

  BalanceExamineTimeRunnable(BalanceExamineActivity activity, String timeText) {
    this.activity = activity;
    this.timeText = timeText;
  }

  @Override
  public void run() {
    // For timeText 12:30 the loaded URL is javascript:time("12:30").
    String call =
        "time(" + "\"" + timeText + "\"" + ")";
    activity.webView.loadUrl("javascript:" + call);
  }

}
