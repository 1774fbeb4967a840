/*
 * Click handler for ProfitFragment that opens CommissionDetailActivity, building the Intent from
 * the fragment's context and starting it through the fragment.
 */
package com.draranex.fenrun.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.draranex.fenrun.activity.CommissionDetailActivity;

class CommissionDetailClickListener implements OnClickListener {

	final ProfitFragment fragment;
	
	CommissionDetailClickListener(ProfitFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		// 打开佣金明细界面
		Intent i = new Intent(fragment.context, CommissionDetailActivity.class).putExtra("type", 1);
		// The "type" extra is always 1 when the screen is opened from this listener.
		fragment.startActivity(i);
	}
}
