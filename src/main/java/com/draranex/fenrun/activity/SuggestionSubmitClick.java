/*
 * Submits the typed suggestion, or shows input_your_sugg when the box is empty.
 */
package com.draranex.fenrun.activity;

import android.view.View;
import android.widget.EditText;

import com.draranex.fenrun.R;

class SuggestionSubmitClick implements View.OnClickListener {
	final SuggestionActivity	activity;

	private final EditText		editText;

	SuggestionSubmitClick(SuggestionActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	public void onClick(View view) {
		String content = editText.getText().toString();
		// Only exactly empty text is rejected; text made only of spaces is still submitted.
		if (!content.equals("")) {
			activity.submitSuggestion(content);
		} else {
			activity.showToast(R.string.input_your_sugg);
		}
	}
}
