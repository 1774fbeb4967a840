/*
 * Feedback screen with a text field and a submit action in the title bar. SuggestionSubmitClick
 * receives the activity and the field. submitSuggestion posts the given text with the user's
 * phone, the token and a fresh CodeGenerator.randomCode value to appapi/feedback, and
 * SuggestionResultCallback handles the reply.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.CodeGenerator;

import net.tsz.afinal.http.AjaxParams;

/**
 * 意见反馈
 * 
 * @ClassName: SuggestionActivity
 */
public class SuggestionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		bindBackButton();
		showTitle(R.string.suggestion);
		final EditText inputText = (EditText) findViewById(R.id.e_content);
		setFunctionText(R.string.submit, new SuggestionSubmitClick(this,
				inputText));
	}

	/**
	 * Sends the text exactly as given; any check for empty or overlong input has to happen before
	 * this is called.
	 */
	final void submitSuggestion(String content) {
		ApiClient client = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("username", MyApplication.getCurrentUser()
				.getPhone());
		params.put("token", MyApplication.getToken());
		params.put("content", content);
		params.put("security", CodeGenerator.randomCode());
		client.postRequest(true, R.string.loading, "appapi/feedback", params,
				new SuggestionResultCallback(this));
	}
}
