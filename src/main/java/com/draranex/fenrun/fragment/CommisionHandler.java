/*
 * Runs timer-triggered work on the handler's thread: message 123 restarts the refresh timer, and
 * any other what value, such as 33 from RefreshTimerTask, starts a web check.
 */
package com.draranex.fenrun.fragment;

import android.os.Handler;
import android.os.Message;

class CommisionHandler extends Handler {

    final CommisionFragment fragment;

    CommisionHandler(CommisionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 123) {
            fragment.startRefreshTimer();
        } else {
            fragment.requestWebCheck();
        }
    }
}
