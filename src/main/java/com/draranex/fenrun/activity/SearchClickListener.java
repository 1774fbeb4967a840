/*
 * Checks the query typed into CheckOrderActivity and, if it is not empty, opens
 * SearchResultActivity with the search mode, check type and query as string extras.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.view.View;

import com.draranex.fenrun.R;
import com.draranex.fenrun.util.AppUtil;

class SearchClickListener implements View.OnClickListener {

  final CheckOrderActivity activity;

  SearchClickListener(CheckOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AppUtil.hideKeyboard(activity, activity.contentInput);
    String content = activity.contentInput.getText().toString();
    // Empty text shows a toast and starts nothing, but text made only of spaces counts as a query.
    if (content.equals("")) {
      activity.showToast(R.string.input_your_content);
    } else {
      Intent intent = new Intent(activity.context, SearchResultActivity.class);
      intent.putExtra("searchType", activity.searchType);
      // Appending "" turns type into a String, so all three extras arrive as strings.
      intent.putExtra("checkType", activity.type + "");
      intent.putExtra("content", content);
      activity.startActivity(intent);
    }
  }

}
