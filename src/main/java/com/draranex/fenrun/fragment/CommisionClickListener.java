/*
 * Sends clicks from three commission-screen buttons to activities, started through the fragment
 * with its stored context; any other view id is ignored.
 */
package com.draranex.fenrun.fragment;

import android.content.Intent;
import android.view.View;

import com.draranex.fenrun.R;
import com.draranex.fenrun.activity.BalanceCheckActivity;
import com.draranex.fenrun.activity.CommissionDetailActivity;
import com.draranex.fenrun.activity.WebOperateActivity;

class CommisionClickListener implements View.OnClickListener {

    final CommisionFragment fragment;

    CommisionClickListener(CommisionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent;
        switch (v.getId()) {
            case R.id.web_login:
                // fragment.context is filled in BaseFragment.onCreate, so these clicks rely on the
                // fragment having been created, which holds once its views exist.
                intent = new Intent(fragment.context, WebOperateActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("code", "");
                fragment.startActivity(intent);
                break;
            case R.id.balance_check:
                intent = new Intent(fragment.context, BalanceCheckActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.detail:
                intent = new Intent(fragment.context, CommissionDetailActivity.class);
                // The detail screen is opened with type 0, while balance_check passes no extras at
                // all.
                intent.putExtra("type", 0);
                fragment.startActivity(intent);
                break;
        }
    }
}
