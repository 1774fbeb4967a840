/*
 * Finishes owner.context when it is an Activity. With any other Context the click does nothing,
 * and the dialog stays open.
 */
package com.draranex.fenrun.util;

import android.app.Activity;
import android.view.View;

/**
 * 强制更新对话框的取消按钮：对话框无法关闭，取消即离开当前界面。
 */
class ForceCancelClickListener implements View.OnClickListener {

    final UpdateChecker owner;

    ForceCancelClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.context instanceof Activity) {
            ((Activity) owner.context).finish();
        }
    }
}
