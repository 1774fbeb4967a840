/*
 * One click listener shared by the three bottom views. Each view id maps to tab index 0, 1 or 2
 * for selectTab, and clicks on any other view do nothing.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class MainTabClickListener implements View.OnClickListener {

    final MainActivity mActivity;

    MainTabClickListener(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_commision:
                mActivity.selectTab(0);
                break;
            case R.id.view_profit:
                mActivity.selectTab(1);
                break;
            case R.id.view_more:
                mActivity.selectTab(2);
                break;
        }
    }
}
