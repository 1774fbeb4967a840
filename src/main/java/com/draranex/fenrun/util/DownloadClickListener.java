/*
 * Confirm handler for the normal update dialog. It dismisses the dialog, then queues the APK
 * download from the update's file path through DownloadUtil, naming the file "fenrun" plus the
 * shown version, e.g. "fenrun2.1.apk" for "2.1".
 */
package com.draranex.fenrun.util;

import android.app.Dialog;
import android.view.View;

import com.draranex.fenrun.model.UpdateInfo;

class DownloadClickListener implements View.OnClickListener {


    private final Dialog dialog;
    private final UpdateInfo u;
    final UpdateChecker owner;

    DownloadClickListener(UpdateChecker owner, Dialog dialog, UpdateInfo u) {
        this.owner = owner;
        this.dialog = dialog;
        this.u = u;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DownloadUtil.downloadApk(owner.context, u.getFilepath(),
                "fenrun" + u.getShowVersion() + ".apk");
    }
}
