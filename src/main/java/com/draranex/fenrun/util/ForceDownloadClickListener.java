/*
 * Confirm handler for the forced-update dialog. That dialog is non-cancelable, and this handler
 * makes it cancelable again before dismissing it. It then queues the same "fenrun" + version +
 * ".apk" download as DownloadClickListener.
 */
package com.draranex.fenrun.util;

import android.app.Dialog;
import android.view.View;

import com.draranex.fenrun.model.UpdateInfo;

class ForceDownloadClickListener implements View.OnClickListener {

    private final UpdateInfo u;
    private final Dialog dialog;
    final UpdateChecker owner;

    ForceDownloadClickListener(UpdateChecker owner, Dialog dialog, UpdateInfo u) {
        this.owner = owner;
        this.dialog = dialog;
        this.u = u;
    }

    @Override
    public void onClick(View v) {
        dialog.setCancelable(true);
        dialog.dismiss();
        DownloadUtil.downloadApk(owner.context, u.getFilepath(),
                "fenrun" + u.getShowVersion() + ".apk");
    }
}
