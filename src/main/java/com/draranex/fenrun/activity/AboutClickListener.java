/*
 * Forwards every click on the view it is attached to to AboutActivity.checkUpdate, whichever view
 * was clicked.
 */
package com.draranex.fenrun.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkUpdate();
    }
}
