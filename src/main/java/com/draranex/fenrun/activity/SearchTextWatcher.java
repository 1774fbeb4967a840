/*
 * Keeps CheckOrderActivity's delete button and underline in step with its content input. Empty
 * text hides the button and sets the line to line_color, and any text shows the button and sets
 * the line to blue_button_bac.
 */
package com.draranex.fenrun.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.draranex.fenrun.R;

class SearchTextWatcher implements TextWatcher {

  final CheckOrderActivity activity;

  SearchTextWatcher(CheckOrderActivity activity) {
    this.activity = activity;
  }

  /**
   * Only afterTextChanged does any work; this callback and beforeTextChanged exist because
   * TextWatcher requires them.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Reads the field itself rather than s. GONE also frees the button's layout space, unlike
    // INVISIBLE.
    if (activity.contentInput.getText().toString().equals("")) {
      activity.deleteButton.setVisibility(View.GONE);
      activity.lineView.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
    } else {
      activity.deleteButton.setVisibility(View.VISIBLE);
      activity.lineView.setBackgroundColor(activity.getResources().getColor(R.color.blue_button_bac));
    }
  }

}
