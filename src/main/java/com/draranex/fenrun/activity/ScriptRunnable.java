package com.draranex.fenrun.activity;

/**
 * Runs the page's JavaScript function time with script as its single string argument; as a
 * Runnable it can be posted to the UI thread, where WebView calls belong.
 */
class ScriptRunnable implements Runnable {

  final BalanceExamineActivity activity;

  private final String script;

  ScriptRunnable(BalanceExamineActivity activity, String script) {
    this.activity = activity;
    this.script = script;
  }

  @Override
  public void run() {
    String call =
        "time(" + "\"" + script + "\"" + ")";
    activity.webView.loadUrl("javascript:" + call);
  }

}
