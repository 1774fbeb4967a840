/*
 * Finishes one Activity from any of three entry points: a dialog button click, a dialog cancel, or
 * being executed as a Runnable. All three route through run, so the activity closes the same way
 * whichever one fires.
 */
package com.draranex.fenrun.decoding;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

  private final Activity activityToFinish;

  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    run();
  }

  @Override
  public void run() {
    activityToFinish.finish();
  }

}
