/*
 * Opens the suggestion screen when its view is clicked, building the intent from the about
 * screen's context and starting it from that activity.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.view.View;

class AboutSuggestionClickListener implements View.OnClickListener {

    final AboutActivity mActivity;

    AboutSuggestionClickListener(AboutActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        mActivity.startActivity(new Intent(mActivity.context, SuggestionActivity.class));
    }
}
