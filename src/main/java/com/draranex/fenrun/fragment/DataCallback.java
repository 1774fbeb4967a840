/*
 * Handles the mian_data reply for CommisionFragment. It ends the pull-refresh spinner, parses the
 * JSON into CommissionData, stamps it with the member id and the current time, stores it and
 * rebinds the views.
 */
package com.draranex.fenrun.fragment;

import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.JsonUtil;

class DataCallback implements ResponseListener {

    final CommisionFragment fragment;
    private final boolean refresh;

    DataCallback(CommisionFragment fragment, boolean needToWriteIntoDb) {
        this.fragment = fragment;
        // True for a pull refresh, which calls update on the existing row; false for the first
        // load, which calls save.
        refresh = needToWriteIntoDb;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.refreshLayout.onRefreshComplete();
        CommissionData data = JsonUtil.fromJson(result.toString(), CommissionData.class);
        // A reply that does not parse leaves the old data and views unchanged.
        if(data != null) {
            fragment.commissionData = data;
            fragment.commissionData.setId(MyApplication.getMemberId());
            // update time is stored in seconds
            String time = System.currentTimeMillis() + "";
            // Dropping the last three digits turns 1234567890123 into 1234567890.
            fragment.commissionData.setUpdateTime(time.substring(0, time.length() - 3));
            if (refresh) {
                MyApplication.getDatabase().update(fragment.commissionData);
            } else {
                MyApplication.getDatabase().save(fragment.commissionData);
            }
            fragment.bindData();
        }
    }

    @Override
    public void onFailure(String msg) {
        fragment.refreshLayout.onRefreshComplete();
        fragment.showToast(msg);
    }
}
