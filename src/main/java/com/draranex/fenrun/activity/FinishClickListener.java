/*
 * Finishes the given BaseActivity on any click of the view it is attached to.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

  final BaseActivity activity;

  FinishClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
