/*
 * Shows one order's details and its approval history, and lets a reviewer approve or refuse it.
 * initViews reads the order id and list type from the Intent and posts a receive_detail request;
 * OrderDetailLoadCallback is built with this activity. bindOrder, submitCheck and submitRefuse all
 * read the order field, so it has to be set before any of them run. The approve and refuse dialogs
 * gather a password, and a reason when refusing, and post them with the order's check_status.
 * Every request carries the member id, the token and a fresh random security code.
 */
package com.draranex.fenrun.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.model.Order;
import com.draranex.fenrun.model.OrderOperater;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.CodeGenerator;
import com.draranex.fenrun.util.Md5Util;
import com.fengyunxing.common.util.PhoneValidator;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面，包括流程等操作信息,同意和拒绝等操作
 * 
 */
public class OrderDetailActivity extends BaseActivity {
	/**
	 * Taken from the "order_id" extra and sent as order_id when loading and as id when approving
	 * or refusing.
	 */
	private String orderId;
	/**
	 * Taken from the "type" extra, sent as list_type, and compared with "2" in bindOrder, so the
	 * extra must be present.
	 */
	private String listType;
	OrderOperaterAdapter adapter;
	private TextView orderNumText, orderMoneyText, orderStyleText,
			orderCompanyText, orderTimeText;

	/**
	 * Package-visible so code outside this class can store the loaded order. bindOrder,
	 * submitCheck and submitRefuse require it to be non-null.
	 */
	Order order;
	private View bottomView;

	// 启动初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		initViews();
	}

	/**
	 * 初始化视图控件信息
	 */
	private void initViews() {
		bindBackButton();
		showTitle(R.string.order_detail);

		orderId = getIntent().getStringExtra("order_id");
		listType = getIntent().getStringExtra("type");

		ListView listView = (ListView) findViewById(R.id.listview);
		adapter = new OrderOperaterAdapter(context);
		listView.setAdapter(adapter);

		orderNumText = (TextView) findViewById(R.id.order_num);
		orderMoneyText = (TextView) findViewById(R.id.order_money);
		orderStyleText = (TextView) findViewById(R.id.order_stytle);
		orderCompanyText = (TextView) findViewById(R.id.order_company);
		orderTimeText = (TextView) findViewById(R.id.order_time);

		bottomView = findViewById(R.id.bottom_view);
		
		loadDetail(listType);
	}

	/**
	 * 绑定订单具体信息
	 */
	final void bindOrder() {
		orderNumText.setText(order.getReceive_no());
		// The formatted amount is followed by the currency string resource.
		orderMoneyText.setText(AppUtil.formatMoney(order.getAmount(), true)
				+ getString(R.string.yuan));
		orderStyleText.setText(order.getReceive_type());
		orderCompanyText.setText(order.getDepartmentname());
		orderTimeText.setText(PhoneValidator.formatTime(
				order.getC_time(), getString(R.string.date_sample)));
		//如果是审核类订单，且允许审核，显示底部的操作栏
		if(listType.equals("2")){
			// A check value of "1" shows the bar and attaches the refuse and pass listeners. Any
			// other value hides the bar, so the buttons are never wired.
			if(order.getCheck().equals("1")){
				bottomView.setVisibility(View.VISIBLE);
				showCheckButtons();
			}else{
				bottomView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 显示 ”拒绝“ 和 ”同意“ 按钮。
	 */
	private void showCheckButtons(){
		findViewById(R.id.refuse).setOnClickListener(new OrderDetailRefuseClickListener(this));
		findViewById(R.id.pass).setOnClickListener(new OrderDetailPassClickListener(this));
	}
	/**
	 * 显示 ”同意“ 对话框，需要用户输入密码。
	 */
	final void showCheckDialog(){
		// Each call builds a new Dialog, and the listeners get it so they can dismiss it.
		final Dialog dialog = new Dialog(context);
		AppUtil.showCenteredDialog(dialog, R.layout.dialog_check_order);
		final EditText passText = (EditText) dialog.findViewById(R.id.e_pass);
		// The listener receives the EditText rather than its text, so the password is read when
		// confirm is clicked.
		dialog.findViewById(R.id.confirm).setOnClickListener(new OrderDetailPassConfirmListener(this, passText,dialog));
		dialog.findViewById(R.id.cancle).setOnClickListener(new OrderDetailDismissListener(this,dialog));
	}
	/**
	 * 显示 “拒绝” 对话框
	 */
	final void showRefuseDialog(){
		final Dialog dialog = new Dialog(context);
		AppUtil.showCenteredDialog(dialog, R.layout.dialog_refuse);
		final EditText passText = (EditText) dialog.findViewById(R.id.e_pass);
		final EditText reasonText = (EditText) dialog.findViewById(R.id.e_reason);
		dialog.findViewById(R.id.confirm).setOnClickListener(new OrderDetailRefuseConfirmListener(this, reasonText, passText, dialog));
		dialog.findViewById(R.id.cancle).setOnClickListener(new OrderDetailCancelListener(this,dialog));
	}
	/**
	 * 加载订单详情
	 */
	private void loadDetail(String type){
		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		// Every request to the server repeats these session fields along with a new random
		// security code from CodeGenerator.
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("list_type", type);
		params.put("order_id", orderId);
		params.put("security", CodeGenerator.randomCode());
		api.postRequest(true, R.string.loading, "appapi/receive_detail", params, new OrderDetailLoadCallback(this));
	}
	/**
	 * 提交审核信息
	 * @param password 用户输入的密码
	 */
	final void submitCheck(String password){
		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("id", orderId);
		params.put("security", CodeGenerator.randomCode());
		// Hashed the same way as the login password: upper-case MD5 hex.
		params.put("passwd", Md5Util.md5(password).toUpperCase());
		// The check type sent back is the check_status value from the loaded order.
		params.put("check_type", order.getCheck_status());
		api.postRequest(true, R.string.loading, "appapi/receive_check", params, new OrderDetailPassSuccessCallback(this));
	}
	/**
	 *提交拒绝信息
	 * @param reason 拒绝原因
	 * @param password 用户输入的密码
	 */
	void submitRefuse(String reason, String password){
		ApiClient api = new ApiClient(context);
		AjaxParams params = new AjaxParams();
		params.put("member_id", MyApplication.getMemberId());
		params.put("token", MyApplication.getToken());
		params.put("id", orderId);
		params.put("passwd", Md5Util.md5(password).toUpperCase());
		params.put("security", CodeGenerator.randomCode());
		// The refuse reason is sent as typed; only the password is hashed.
		params.put("refuse_reason", reason);
		params.put("check_type", order.getCheck_status());
		api.postRequest(true, R.string.loading, "appapi/receive_refuse", params, new OrderDetailRefuseSuccessCallback(this));
	}
	/**
	 * 用于适配订单流程数据
	 * 
	 */
	class OrderOperaterAdapter extends BaseAdapter {

		private Context context;
		/**
		 * Starts as an empty list so getCount returns 0 until data is set.
		 */
		private List<OrderOperater> operaters = new ArrayList<OrderOperater>();

		public OrderOperaterAdapter(Context context) {
			this.context = context;
		}

		/**
		 * 设置订单流程数据
		 * 
		 * @param operaters
		 *            订单流程数据
		 */
		public void setOperaters(List<OrderOperater> operaters) {
			// Stores the given list reference and redraws; a null list would make getCount fail.
			this.operaters = operaters;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return operaters.size();
		}

		@Override
		public Object getItem(int position) {
			return getOrderOperater(position);
		}

		public OrderOperater getOrderOperater(int position) {
			return operaters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when there is no recycled view; otherwise its cached
			// ViewHolder is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_order_detail, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.name);
				holder.operateText = (TextView) convertView
						.findViewById(R.id.order_operate);
				holder.timeText = (TextView) convertView.findViewById(R.id.time);
				holder.iconImage = (ImageView) convertView
						.findViewById(R.id.image_type);
				holder.dividerView = convertView
						.findViewById(R.id.isVisble);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			OrderOperater operater = operaters.get(position);
			// The first row is always shown as the application step, in green with the pass icon,
			// whatever its status.
			if (position == 0) {
				holder.operateText.setTextColor(getResources().getColor(R.color.our_green));
				holder.operateText.setText(R.string.apply);
				holder.iconImage.setImageResource(R.drawable.audit_ic_pass);
			} else {
				// Status "0" marks a refusal in red and status "1" an approval in green.
				if (operater.getStatus().equals("0")) {
					holder.operateText.setTextColor(getResources().getColor(R.color.our_red));
					holder.iconImage.setImageResource(R.drawable.audit_ic_reject);
					holder.operateText.setText(R.string.apply_refuse);
				} else if (operater.getStatus().equals("1")) {
					holder.operateText.setTextColor(getResources().getColor(R.color.our_green));
					holder.operateText.setText(R.string.apply_pass);
					holder.iconImage.setImageResource(R.drawable.audit_ic_pass);
				}
			}

			holder.nameText.setText(operater.getC_member());
			holder.timeText.setText(PhoneValidator.formatTime(
					operater.getTime(), getString(R.string.date_sample)));

			// The divider on the last row is made INVISIBLE rather than GONE, so the row keeps its
			// height.
			if (position == operaters.size() - 1) {
				holder.dividerView.setVisibility(View.INVISIBLE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		/**
		 * Caches a row's child views, held in the row's tag, so getView looks them up only once
		 * per inflated row.
		 */
		class ViewHolder {
			TextView nameText, operateText, timeText;
			ImageView iconImage;
			View dividerView;
		}

	}

}
