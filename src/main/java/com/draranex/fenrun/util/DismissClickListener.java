/*
 * Click handler that only dismisses the dialog it was built with; UpdateChecker attaches it to the
 * cancel view of the normal update dialog.
 */
package com.draranex.fenrun.util;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final UpdateChecker owner;

    DismissClickListener(UpdateChecker owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
