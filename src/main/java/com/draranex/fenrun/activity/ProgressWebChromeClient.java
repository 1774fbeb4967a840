/*
 * Ends CommissionDetailActivity's refresh indicator once the WebView reports that loading is
 * complete.
 */
package com.draranex.fenrun.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {

  final CommissionDetailActivity activity;

  ProgressWebChromeClient(CommissionDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
    // Progress runs from 0 to 100, and intermediate values leave the refresh state untouched.
    if (progress == 100)
        activity.refreshLayout.onRefreshComplete();
  }

}
