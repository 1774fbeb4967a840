package com.draranex.fenrun.fragment;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final CommisionFragment fragment;

    RefreshTimerTask(CommisionFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // only one web check is triggered until the flag is reset
        if (fragment.refreshFlag == 0) {
            fragment.refreshFlag = 1;
            fragment.handler.sendEmptyMessage(33);
        }
    }
}
