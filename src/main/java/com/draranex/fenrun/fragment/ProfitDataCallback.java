/*
 * Network callback for ProfitFragment's profit request. On success it parses the JSON into
 * ProfitData, stamps it with the member id and a seconds timestamp, stores it and rebinds the
 * view. On both success and failure it ends the pull-to-refresh spinner.
 */
package com.draranex.fenrun.fragment;

import android.util.Log;

import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.JsonUtil;

class ProfitDataCallback implements ResponseListener {

	final ProfitFragment fragment;
	
	private final boolean refresh;
	
	ProfitDataCallback(ProfitFragment profitFragment, boolean needToWriteIntoDb) {
		fragment = profitFragment;
		this.refresh = needToWriteIntoDb;
	}
	
	@Override
	public void onSuccess(Object data) {
		
		Log.v("------resp data:", data.toString());

		fragment.refreshLayout.onRefreshComplete(); // 停止刷新

		ProfitData profitData = JsonUtil.fromJson(data.toString(), ProfitData.class);
		// If parsing yields null, nothing is stored and the data already shown stays on screen.
		if (profitData != null) {
			fragment.profitData = profitData;
			fragment.profitData.setId(MyApplication.getMemberId());
			String timeStr = System.currentTimeMillis() + "";
			// Dropping the last three digits turns milliseconds into seconds, e.g. "12345678"
			// becomes "12345".
			fragment.profitData.setUpdateTime(timeStr.substring(0, timeStr.length() - 3));
			// 下拉刷新时更新已缓存的数据，首次加载时保存
			if (refresh) MyApplication.getDatabase().update(fragment.profitData);
			else MyApplication.getDatabase().save(fragment.profitData);
			
			fragment.bindData();
		}
	}
	
	@Override
	public void onFailure(String msg) { 
		
		fragment.refreshLayout.onRefreshComplete(); // 停止刷新
		fragment.showToast(msg);
	}
}
