package com.draranex.fenrun.fragment;

import android.widget.ScrollView;

import com.fengyunxing.common.pull.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final CommisionFragment fragment;

    RefreshListener(CommisionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull refresh requests without a progress dialog and with the write flag true, so
        // DataCallback stores with update instead of save.
        fragment.requestData(false, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
