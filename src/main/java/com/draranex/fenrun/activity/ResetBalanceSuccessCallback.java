/*
 * When the reset request succeeds, shows the success message and closes the screen. On failure it
 * shows the server's message and leaves the form in place for another try.
 */
package com.draranex.fenrun.activity;

import com.draranex.fenrun.R;
import com.draranex.fenrun.net.ResponseListener;

class ResetBalanceSuccessCallback implements ResponseListener {

    final ResetBalancePassActivity mActivity;

    ResetBalanceSuccessCallback(ResetBalancePassActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onSuccess(Object response) {
        mActivity.showToast(R.string.balance_reset_success);
        mActivity.finish();
    }

    @Override
    public void onFailure(String msg) {
        mActivity.showToast(msg);
    }
}
