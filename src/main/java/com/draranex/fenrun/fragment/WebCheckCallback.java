/*
 * Handles the webout_check reply: "1" shows the web login button and reopens the poll flag.
 * Anything else hides the button, stops the timer and drops the cached client so the next check
 * builds a new one.
 */
package com.draranex.fenrun.fragment;

import com.draranex.fenrun.net.ResponseListener;

class WebCheckCallback implements ResponseListener {

    final CommisionFragment fragment;

    WebCheckCallback(CommisionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (result.toString().equals("1")) {
            fragment.showWebLogin();
        } else {
            fragment.hideWebLogin();
            if (fragment.refreshTimer != null) {
                fragment.refreshTimer.cancel();
                fragment.refreshTimer = null;
            }
            fragment.webOperateRequest = null;
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
