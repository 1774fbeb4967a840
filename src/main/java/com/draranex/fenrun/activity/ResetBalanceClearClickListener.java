/*
 * One listener serves the three clear icons of the balance password form. The clicked view's id
 * picks which field is emptied: the new, the repeat or the current password. Other ids are
 * ignored.
 */
package com.draranex.fenrun.activity;

import android.view.View;

import com.draranex.fenrun.R;

class ResetBalanceClearClickListener implements View.OnClickListener {

    final ResetBalancePassActivity mActivity;

    ResetBalanceClearClickListener(ResetBalancePassActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_delete_new:
                mActivity.newPassInput.setText("");
                break;
            case R.id.i_delete_again:
                mActivity.repeatPassInput.setText("");
                break;
            case R.id.i_delete_now:
                mActivity.nowPassInput.setText("");
                break;
        }
    }
}
