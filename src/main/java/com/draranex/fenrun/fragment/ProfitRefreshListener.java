package com.draranex.fenrun.fragment;

import android.widget.ScrollView;

import com.fengyunxing.common.pull.PullToRefreshBase;

class ProfitRefreshListener implements PullToRefreshBase.e<ScrollView> {

	final ProfitFragment fragment;
	
	ProfitRefreshListener(ProfitFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase<ScrollView> refreshView) { 
		
		fragment.requestData(false, true);
	}

	@Override
	public void b(PullToRefreshBase<ScrollView> refreshView) { 
		
	}

}
