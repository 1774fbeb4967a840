/*
 * Builds a JavaScript call that hands the page the current member id and token, then runs it in
 * the CommissionDetailActivity's web view.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.application.MyApplication;

class CommissionDetailJsTask implements Runnable {
    final CommissionDetailActivity activity;

    CommissionDetailJsTask(CommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String js = "app(";
        // Both values go into one quoted argument joined by a comma, so member id 12 and token abc
        // give javascript:app("12,abc").
        js += "\"" + MyApplication.getMemberId() + ",";
        js += MyApplication.getToken() + "\"";
        js += ")";
        activity.webView.loadUrl("javascript:" + js);
    }
}
