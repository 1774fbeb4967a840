/*
 * Handles a network response for CaptureActivity by opening WebOperateActivity with the stored
 * code and a type extra: 0 on success, 1 on failure.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;

import com.draranex.fenrun.net.ResponseListener;

class WebOperateCallback implements ResponseListener {

  final CaptureActivity activity;

  private final String code;

  WebOperateCallback(CaptureActivity activity, String code) {
    this.activity = activity;
    this.code = code;
  }

  @Override
  public void onSuccess(Object result) {
    activity.startActivity(new Intent(activity.context, WebOperateActivity.class).putExtra("type", 0).putExtra("code", code));
    activity.finish();
  }

  @Override
  public void onFailure(String errorMsg) {
    // Unlike onSuccess, this path leaves CaptureActivity running beneath WebOperateActivity and
    // shows the error as a toast first.
    activity.showToast(errorMsg);
    activity.startActivity(new Intent(activity.context, WebOperateActivity.class).putExtra("type", 1).putExtra("code", code));
  }

}
