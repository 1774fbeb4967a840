/*
 * Click handler on ProfitFragment that starts BalanceExamineActivity with no extras, building the
 * Intent from the fragment's context and launching it through the fragment itself.
 */
package com.draranex.fenrun.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.draranex.fenrun.activity.BalanceExamineActivity;

class ExamineClickListener implements OnClickListener {

	final ProfitFragment fragment;
	
	ExamineClickListener(ProfitFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		Intent i = new Intent(fragment.context, BalanceExamineActivity.class);
		fragment.startActivity(i);
	}
}
