/*
 * Shows one member's commission figures and polls whether the web login button should be visible.
 * initViews wires the views and loads the cached CommissionData row for the member id. refreshData
 * then binds that row or requests appapi/mian_data with list_type 1, and startRefreshTimer begins
 * polling. Timer ticks reach requestWebCheck through RefreshTimerTask and CommisionHandler, and
 * WebCheckCallback then shows the button or hides it and stops the timer. The package-private
 * fields are read and written by those helper classes, so their names and visibility act as shared
 * contracts.
 */
package com.draranex.fenrun.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.CommissionData;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.CodeGenerator;
import com.fengyunxing.common.pull.ILoadingLayout;
import com.fengyunxing.common.pull.PullToRefreshBase;
import com.fengyunxing.common.pull.PullToRefreshScrollView;
import com.fengyunxing.common.util.PhoneValidator;

import net.tsz.afinal.http.AjaxParams;

import java.util.Timer;

public class CommisionFragment extends BaseFragment {

	PullToRefreshScrollView refreshLayout;
	private TextView totalText;
	private TextView thisMonthAdditionsText;
	private TextView monthAddMoneyText;
	private TextView lastDayAddMoneyText;
	private TextView payLastMonthText;
	private TextView payLastDayText;
	private TextView monthNotBalanceMoneyText;
	private TextView lastDayNotBalanceMoneyText;
	private TextView lastMonthAccountBalanceText;
	private TextView lastDayAccountBalanceText;
	private TextView updateTimeText;
	private View webLoginButton;

	/**
	 * Null until the cache or a successful reply fills it; bindData dereferences it, so call
	 * bindData only once it is set.
	 */
	CommissionData commissionData;
	/**
	 * Reused client for web checks, created lazily in requestWebCheck and cleared by
	 * WebCheckCallback when polling stops.
	 */
	ApiClient webOperateRequest;
	/**
	 * startRefreshTimer cancels any previous timer before replacing it, and onDestroy and
	 * WebCheckCallback cancel and clear it.
	 */
	Timer refreshTimer;

	private View.OnClickListener clickListener = new CommisionClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_commision, null, false);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final View root = getView();
		initViews(root);
	}

	private void initViews(View root) {
		hideBackButton(root);
		setTitle(R.string.commision, root);
		webLoginButton = root.findViewById(R.id.web_login);
		webLoginButton.setOnClickListener(clickListener);
		root.findViewById(R.id.balance_check).setOnClickListener(clickListener);
		root.findViewById(R.id.detail).setOnClickListener(clickListener);
		totalText = (TextView) root.findViewById(R.id.total);
		thisMonthAdditionsText = (TextView) root.findViewById(R.id.this_month_additions);
		monthAddMoneyText = (TextView) root.findViewById(R.id.month_add_money);
		lastDayAddMoneyText = (TextView) root.findViewById(R.id.last_day_add_money);
		payLastMonthText = (TextView) root.findViewById(R.id.pay_last_month);
		payLastDayText = (TextView) root.findViewById(R.id.pay_last_day);
		monthNotBalanceMoneyText = (TextView) root.findViewById(R.id.month_not_balance_money);
		lastDayNotBalanceMoneyText = (TextView) root.findViewById(R.id.last_day_not_balance_money);
		lastMonthAccountBalanceText = (TextView) root.findViewById(R.id.last_month_account_balance);
		lastDayAccountBalanceText = (TextView) root.findViewById(R.id.last_day_account_balance);
		updateTimeText = (TextView) root.findViewById(R.id.update_time);

		refreshLayout = (PullToRefreshScrollView) root.findViewById(R.id.refresh);
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		setRefreshLabels();

		Typeface typeface = MyApplication.getTypeface();
		if(typeface != null) {
			totalText.setTypeface(typeface);
			thisMonthAdditionsText.setTypeface(typeface);
			monthAddMoneyText.setTypeface(typeface);
			lastDayAddMoneyText.setTypeface(typeface);
			payLastMonthText.setTypeface(typeface);
			payLastDayText.setTypeface(typeface);
			monthNotBalanceMoneyText.setTypeface(typeface);
			lastDayNotBalanceMoneyText.setTypeface(typeface);
			lastMonthAccountBalanceText.setTypeface(typeface);
			lastDayAccountBalanceText.setTypeface(typeface);
		}

		// Cached row keyed by member id; it is null the first time for this member, which makes
		// refreshData fetch from the server.
		commissionData = MyApplication.getDatabase().findById(MyApplication.getMemberId(), CommissionData.class);

		// The cache lookup must come first; the timer starts last, so its first web check comes 3
		// seconds after setup.
		refreshData();
		startRefreshTimer();
	}

	public void refreshData() {
		// On a cache miss, request with a progress indicator and the write flag false, so
		// DataCallback inserts with save. A cached row is shown without a network call, and only a
		// pull refresh replaces it.
		if(commissionData == null) {
			requestData(true, false);
		} else {
			bindData();
		}
	}

	private void setRefreshLabels() {
		ILoadingLayout proxy = refreshLayout.getLoadingLayoutProxy(true, false);
		proxy.setPullLabel(getString(R.string.pull_down_refresh));
		proxy.setRefreshingLabel(getString(R.string.pull_down_loading));
		proxy.setReleaseLabel(getString(R.string.release_refresh));
	}

	final void bindData() {
		// The second argument to formatMoney is true for every amount except month_card.
		totalText.setText(AppUtil.formatMoney(commissionData.getNot_amount_total(), true));
		thisMonthAdditionsText.setText(AppUtil.formatMoney(commissionData.getMonth_card(), false));
		monthAddMoneyText.setText(AppUtil.formatMoney(commissionData.getMonth_bill(), true));
		lastDayAddMoneyText.setText(AppUtil.formatMoney(commissionData.getYestoday_bill(), true));
		payLastMonthText.setText(AppUtil.formatMoney(commissionData.getMonth_amount(), true));
		payLastDayText.setText(AppUtil.formatMoney(commissionData.getYestoday_amount(), true));
		monthNotBalanceMoneyText.setText(AppUtil.formatMoney(commissionData.getMonth_not_amount(), true));
		lastDayNotBalanceMoneyText.setText(AppUtil.formatMoney(commissionData.getYestoday_not_amount(), true));
		// empty or zero balances are shown as "0.00"
		String month_balance = commissionData.getMonth_balance();
		String yestoday_balance = commissionData.getYestoday_balance();
		// Example: "0.0" becomes "0.00", and null also becomes "0.00", while "12.5" or "0.00"
		// reach formatMoney unchanged.
		if(month_balance != null) {
			if(month_balance.equals("") || month_balance.equals("0") || month_balance.equals("0.0")) {
				month_balance = "0.00";
			}
		} else {
			month_balance = "0.00";
		}
		if(yestoday_balance != null){
			if(yestoday_balance.equals("") || yestoday_balance.equals("0") || yestoday_balance.equals("0.0")) {
				yestoday_balance = "0.00";
			}
        } else {
            yestoday_balance = "0.00";
        }
		lastMonthAccountBalanceText.setText(AppUtil.formatMoney(month_balance, true));
		lastDayAccountBalanceText.setText(AppUtil.formatMoney(yestoday_balance, true));

		if(commissionData.getUpdateTime() != null) {
			updateTimeText.setText(getString(R.string.data_update_time)
					+ PhoneValidator.formatTime(commissionData.getUpdateTime(), getString(R.string.date_sample)));
		}

		ScrollView scrollView = refreshLayout.getRefreshableView();
		// Scrolls back to the top after each bind, including after a pull refresh.
		scrollView.smoothScrollTo(0, 0);
	}

	public void showWebLogin() {
		// Resetting the flag lets the next timer tick post another web check.
		refreshFlag = 0;
		webLoginButton.setVisibility(View.VISIBLE);
	}

	public void restartWebLogin() {
		// Replacing the timer restarts a poll that WebCheckCallback stopped, again with the 3
		// second first delay.
		showWebLogin();
		startRefreshTimer();
	}

	public void hideWebLogin() {
		webLoginButton.setVisibility(View.GONE);
	}

	void requestData(boolean showProgress, boolean needToWriteIntoDb) {
		// A new client for each call; the callback carries the write flag that picks update or
		// save.
		ApiClient request = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("security", CodeGenerator.randomCode());
		params.put("list_type", "1");
		request.postRequest(showProgress, R.string.loading, "appapi/mian_data", params, new DataCallback(this, needToWriteIntoDb));
	}

	/**
	 * 0 lets the next timer tick post a check. RefreshTimerTask sets it to 1, and only
	 * showWebLogin sets it back to 0.
	 */
	int refreshFlag = 0;
	/**
	 * Moves timer work off the Timer thread onto the thread whose looper the handler was created
	 * on.
	 */
	Handler handler = new CommisionHandler(this);

	final void startRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		refreshTimer = new Timer();
		// First tick after 3000 ms, then every 12000 ms until cancelled.
		refreshTimer.schedule(new RefreshTimerTask(this), 3000, 12 * 1000);
	}

	private ResponseListener webCheckCallback = new WebCheckCallback(this);

	/**
	 * Synchronized on the fragment, so two callers cannot both create webOperateRequest.
	 */
	synchronized final void requestWebCheck() {
		if (webOperateRequest == null) {
			webOperateRequest = new ApiClient(context);
		}
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("security", CodeGenerator.randomCode());
		webOperateRequest.postRequest(false, 0, "appapi/webout_check", params, webCheckCallback);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops background ticks from posting web checks after the fragment is gone.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onDestroy();
	}
}
