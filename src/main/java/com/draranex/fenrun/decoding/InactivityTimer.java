/*
 * Keeps a single pending FinishListener on a main-looper Handler. The constructor and every
 * onActivity remove the pending one and post it again five minutes out, while shutdown removes it
 * without reposting. Calling shutdown when the screen closes stops the finish from firing later.
 */
package com.draranex.fenrun.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen (by running a
 * FinishListener on the main thread) after a spell without scans; each scan starts the spell anew.
 */
public final class InactivityTimer {

  /** 无扫描多久后关闭界面：5 分钟 */
  public static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final FinishListener finishListener;

  public InactivityTimer(Activity activity) {
    finishListener = new FinishListener(activity);
    onActivity();
  }

  public void onActivity() {
    handler.removeCallbacks(finishListener);
    handler.postDelayed(finishListener, INACTIVITY_DELAY_MS);
  }

  public void shutdown() {
    handler.removeCallbacks(finishListener);
  }

}
