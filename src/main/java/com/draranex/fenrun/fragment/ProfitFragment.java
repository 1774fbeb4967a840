/*
 * Shows one member's profit figures with the same binding logic as the commission screen, but from
 * ProfitData requested from appapi/mian_data with list_type 2. initViews wires the views and click
 * listeners, sets up pull refresh and loads the cached row for the member id, but binds nothing.
 * Figures appear only once refreshData is called, which binds the cached row or requests it on a
 * miss, with ProfitDataCallback receiving the reply. There is no timer or web-login check here.
 */
package com.draranex.fenrun.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.dbmodel.ProfitData;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.CodeGenerator;
import com.fengyunxing.common.pull.ILoadingLayout;
import com.fengyunxing.common.pull.PullToRefreshBase;
import com.fengyunxing.common.pull.PullToRefreshScrollView;
import com.fengyunxing.common.util.PhoneValidator;

import net.tsz.afinal.http.AjaxParams;

public class ProfitFragment extends BaseFragment {

	/**
	 * Package-private, like profitData, so other classes in this package can reach it.
	 */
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
	/**
	 * Null until the cache or a server reply provides it; bindData dereferences it without a
	 * check.
	 */
	ProfitData profitData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_profit, null, false);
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
		setTitle(R.string.profit, root);
		// Both listeners hold the fragment reference.
		root.findViewById(R.id.balance_verify).setOnClickListener(new ExamineClickListener(this));
		root.findViewById(R.id.detail).setOnClickListener(new CommissionDetailClickListener(this));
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
		// Pulling works only from the top; ProfitRefreshListener handles the pull.
		refreshLayout.setOnRefreshListener(new ProfitRefreshListener(this));
		setRefreshLabels();

		// The custom typeface goes to the ten amount views, not to updateTimeText.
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

		// Null the first time for this member. Nothing is bound here, so the views keep their
		// layout defaults until refreshData runs.
		profitData = MyApplication.getDatabase().findById(MyApplication.getMemberId(), ProfitData.class);
	}

	public void refreshData() {
		// A miss requests with a progress indicator and the write flag false; a hit binds without
		// contacting the server.
		if(profitData == null) {
			requestData(true, false);
		} else {
			bindData();
		}
	}

	private void setRefreshLabels() {
		// getLoadingLayoutProxy(true, false) targets the header only, matching PULL_FROM_START.
		ILoadingLayout proxy = refreshLayout.getLoadingLayoutProxy(true, false);
		proxy.setPullLabel(getString(R.string.pull_down_refresh));
		proxy.setRefreshingLabel(getString(R.string.pull_down_loading));
		proxy.setReleaseLabel(getString(R.string.release_refresh));
	}

	final void bindData() {
		totalText.setText(AppUtil.formatMoney(profitData.getNot_amount_total(), true));
		// month_card is the only field formatted with false as the second argument.
		thisMonthAdditionsText.setText(AppUtil.formatMoney(profitData.getMonth_card(), false));
		monthAddMoneyText.setText(AppUtil.formatMoney(profitData.getMonth_bill(), true));
		lastDayAddMoneyText.setText(AppUtil.formatMoney(profitData.getYestoday_bill(), true));
		payLastMonthText.setText(AppUtil.formatMoney(profitData.getMonth_amount(), true));
		payLastDayText.setText(AppUtil.formatMoney(profitData.getYestoday_amount(), true));
		monthNotBalanceMoneyText.setText(AppUtil.formatMoney(profitData.getMonth_not_amount(), true));
		lastDayNotBalanceMoneyText.setText(AppUtil.formatMoney(profitData.getYestoday_not_amount(), true));
		// empty or zero balances are shown as "0.00"
		String month_balance = profitData.getMonth_balance();
		String yestoday_balance = profitData.getYestoday_balance();
		// Example: "" or "0" becomes "0.00", null also becomes "0.00", and "8.30" reaches
		// formatMoney unchanged.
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

		// Without a stored time, the update label is left as it was.
		if(profitData.getUpdateTime() != null) {
			updateTimeText.setText(getString(R.string.data_update_time)
					+ PhoneValidator.formatTime(profitData.getUpdateTime(), getString(R.string.date_sample)));
		}

		ScrollView scrollView = refreshLayout.getRefreshableView();
		// Scroll to the top after every bind.
		scrollView.smoothScrollTo(0, 0);
	}

	void requestData(boolean showProgress, boolean needToWriteIntoDb) {
		// A fresh client for each request; the write flag travels to ProfitDataCallback.
		ApiClient request = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("security", CodeGenerator.randomCode());
		// The request matches the commission one except for list_type, which is "2" here.
		params.put("list_type", "2");
		request.postRequest(showProgress, R.string.loading, "appapi/mian_data", params, new ProfitDataCallback(this, needToWriteIntoDb));
	}
}
