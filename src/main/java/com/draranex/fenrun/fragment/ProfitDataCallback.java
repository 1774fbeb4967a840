package com.draranex.fenrun.fragment;

import android.util.Log;

import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.JsonUtil;

class ProfitDataCallback implements ResponseListener {

	final ProfitFragment fragment;
	
	private final boolean saveAsNew;
	
	ProfitDataCallback(ProfitFragment profitFragment, boolean saveAsNew) {
		fragment = profitFragment;
		this.saveAsNew = saveAsNew;
	}
	
	@Override
	public void onSuccess(Object data) {
		
		Log.v("------resp data:", data.toString());

		fragment.refreshLayout.d(); // 停止刷新

		ProfitData profitData = JsonUtil.fromJson(data.toString(), ProfitData.class);
		if (profitData != null) {
			fragment.profitData = profitData;
			fragment.profitData.setId(MyApplication.getUserId());
			String timeStr = System.currentTimeMillis() + "";
			fragment.profitData.setUpdateTime(timeStr.substring(0, timeStr.length() - 3));
			if (saveAsNew) MyApplication.getDbManager().insert(fragment.profitData);
			else MyApplication.getDbManager().update(fragment.profitData);
			
			fragment.bindData();
		}
	}
	
	@Override
	public void onFailure(String msg) { 
		
		fragment.refreshLayout.d(); // 停止刷新
		fragment.showToast(msg);
	}
}
