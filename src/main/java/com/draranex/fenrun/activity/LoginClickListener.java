/*
 * Routes every click on the login screen to changes in LoginActivity. The two tabs switch between
 * service-password and dynamic-password modes, each delete button clears one input, get_trends
 * requests an SMS code, forget_pass opens recovery, and login submits. loginType and
 * trendsPassMode are separate fields on the activity. Tapping a tab always sets loginType, but it
 * redraws the tabs and clears both inputs only when trendsPassMode shows that the other tab was
 * active.
 */
package com.draranex.fenrun.activity;

import android.content.Intent;
import android.view.View;

import com.draranex.fenrun.R;
import com.draranex.fenrun.util.AppUtil;

/**
 * This single listener handles every button on the login screen by view id, and unknown ids do
 * nothing.
 */
class LoginClickListener implements View.OnClickListener {

    /**
     * All state read and written here lives on this activity, and the listener keeps none of its
     * own.
     */
    final LoginActivity mActivity;

    LoginClickListener(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_delete_phone:
                // Clearing goes through setText, so any TextWatcher on phoneInput fires just as it
                // would for a typed edit.
                mActivity.phoneInput.setText("");
                break;
            case R.id.service_pass_login:
                // loginType 1 means service-password login, and the login case below branches on
                // it.
                mActivity.loginType = 1;
                // This undoes the INVISIBLE that the dynamic tab sets, and it runs on every
                // service-tab tap.
                mActivity.passOperateView.setVisibility(View.VISIBLE);
                // trendsPassMode is true only after the dynamic tab was chosen. Re-tapping the
                // active tab keeps typed text, while switching tabs clears both inputs.
                if (mActivity.trendsPassMode) {
                    // Tab text colours, tab backgrounds and input visibility are all swapped
                    // together, so the tab that looks selected always matches the input that is
                    // shown.
                    mActivity.servicePassTab.setTextColor(mActivity.getResources().getColor(R.color.white));
                    mActivity.trendsPassTab.setTextColor(mActivity.getResources().getColor(R.color.login_gray_word));
                    mActivity.servicePassTab.setBackgroundResource(R.drawable.rec_service_login_blue_5dp);
                    mActivity.trendsPassTab.setBackgroundResource(R.drawable.rec_transparent);
                    mActivity.servicePassView.setVisibility(View.VISIBLE);
                    mActivity.trendsPassView.setVisibility(View.GONE);
                    mActivity.servicePassInput.setText("");
                    mActivity.trendsPassInput.setText("");
                    // Only from here on does a dynamic-tab tap redraw the tabs again.
                    mActivity.trendsPassMode = false;
                }
                break;
            case R.id.trends_pass_login:
                // loginType 2 hides passOperateView with INVISIBLE, so its layout space is kept.
                mActivity.loginType = 2;
                mActivity.passOperateView.setVisibility(View.INVISIBLE);
                // Mirror of the service tab. It runs only when coming from service mode, and it
                // swaps colours, backgrounds and visible inputs the other way.
                if (!mActivity.trendsPassMode) {
                    mActivity.servicePassTab.setTextColor(mActivity.getResources().getColor(R.color.login_gray_word));
                    mActivity.trendsPassTab.setTextColor(mActivity.getResources().getColor(R.color.white));
                    mActivity.servicePassTab.setBackgroundResource(R.drawable.rec_transparent);
                    mActivity.trendsPassTab.setBackgroundResource(R.drawable.rec_trends_login_blue_5dp);
                    mActivity.servicePassView.setVisibility(View.GONE);
                    mActivity.trendsPassView.setVisibility(View.VISIBLE);
                    mActivity.servicePassInput.setText("");
                    mActivity.trendsPassInput.setText("");
                    mActivity.trendsPassMode = true;
                }
                break;
            case R.id.i_delete_pass:
                // Each delete button clears only its own input and leaves loginType and the tabs
                // unchanged.
                mActivity.servicePassInput.setText("");
                break;
            case R.id.i_delete_trends:
                mActivity.trendsPassInput.setText("");
                break;
            case R.id.get_trends:
                // The SMS request is made by LoginActivity, and this listener adds no throttling
                // of repeated taps.
                mActivity.requestSmsCode();
                break;
            case R.id.forget_pass:
                // type 0 is passed to the first forgot-password step.
                mActivity.startActivity(new Intent(mActivity.context, ForgetPassStepOneActivity.class).putExtra("type", 0));
                break;
            case R.id.login:
                // The keyboard is hidden before submitting. Any loginType other than 1 submits a
                // dynamic login.
                AppUtil.hideKeyboard(mActivity, mActivity.phoneInput);
                // The mode comes from the last tab tapped, not from which input view is visible.
                if (mActivity.loginType == 1) {
                    mActivity.submitPasswordLogin();
                } else {
                    mActivity.submitDynamicLogin();
                }
                break;
        }
    }
}
