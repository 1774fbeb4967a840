/*
 * Empties one of the three password fields on the login-password reset screen, chosen by the id of
 * the tapped delete button. Any other view id does nothing.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

/**
 * 清除密码
 */
class ResetLoginPassClearClick implements View.OnClickListener {
	final ResetLoginPassActivity activity;

	ResetLoginPassClearClick(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.i_delete_new:
			// setText fires the field's text watcher, which sees empty text and hides this delete
			// button again.
			activity.newPassInput.setText("");
			break;
		case R.id.i_delete_again:
			activity.repeatPassInput.setText("");
			break;
		case R.id.i_delete_now:
			this.activity.nowPassInput.setText("");
			break;
		}
	}
}
