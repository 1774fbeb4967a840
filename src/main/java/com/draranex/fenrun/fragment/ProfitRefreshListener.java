/*
 * Pull-to-refresh handler for ProfitFragment's scroll view: pulling down calls requestData(false,
 * true), and pulling up does nothing, so only the downward gesture reloads data.
 */
package com.draranex.fenrun.fragment;

import android.widget.ScrollView;

import com.fengyunxing.common.pull.PullToRefreshBase;

class ProfitRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final ProfitFragment fragment;
	
	ProfitRefreshListener(ProfitFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) { 
		
		fragment.requestData(false, true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) { 
		
	}

}
