/*
 * Confirms the current user's password before the balance password reset: it reads the dialog's
 * text field and compares it with the password of MyApplication's current user. Only on a match
 * does it open ResetBalancePassActivity.
 */
package com.draranex.fenrun.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.draranex.fenrun.R;
import com.draranex.fenrun.activity.ResetBalancePassActivity;
import com.draranex.fenrun.application.MyApplication;

class PasswordCheckListener implements OnClickListener {

	final MoreFragment fragment;
	
	private final EditText passwordInput;
	
	private final Dialog dialog;
	
	PasswordCheckListener(MoreFragment fragment, EditText et, Dialog dialog) {
		
		this.fragment = fragment;
		passwordInput = et;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		String pass = passwordInput.getText().toString();
		// Empty input shows a prompt and keeps the dialog open for another try; a wrong password
		// shows an error and closes the dialog.
		if (pass.equals(""))
			fragment.showToast(R.string.input_your_pass);
		else if (!pass.equals(MyApplication.getCurrentUser().getPass()))
		{
			fragment.showToast(R.string.pass_wrong);
			dialog.dismiss();
		}
		else 
		{
			dialog.dismiss();
			Intent intent = new Intent(fragment.context, ResetBalancePassActivity.class);
			fragment.startActivity(intent);
		}
	}
}
