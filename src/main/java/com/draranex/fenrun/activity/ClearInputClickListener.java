/*
 * Empties CheckOrderActivity's shared content input whenever the attached view is clicked.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

  final CheckOrderActivity activity;

  ClearInputClickListener(CheckOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.contentInput.setText("");
  }

}
