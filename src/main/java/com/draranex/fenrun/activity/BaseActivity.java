/*
 * Common base for the app's screens. It stores the activity as context in onCreate and offers
 * helpers that fill a shared title bar (title text, back button, function text or icon) and show
 * short toasts. Each helper finds its view by a fixed id, so it works with any layout that
 * includes those ids.
 */
package com.draranex.fenrun.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draranex.fenrun.R;

public class BaseActivity extends FragmentActivity {

	/**
	 * Assigned in onCreate, so it stays null until a subclass has called super.onCreate; both
	 * toast helpers depend on it.
	 */
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 设置标题
	 * 
	 * @param id
	 */
	protected final void showTitle(int id) {
		TextView titleView = (TextView) findViewById(R.id.text_title);
		// Layouts without a text_title view are skipped silently instead of failing.
		if (titleView != null) {
			titleView.setText(id);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param strTitle
	 */
	protected final void showTitle(String strTitle) {
		TextView titleView = (TextView) findViewById(R.id.text_title);
		if (titleView != null) {
			titleView.setText(strTitle);
		}
	}

	/**
	 * 返回键监听
	 */
	protected final void bindBackButton() {
		View back = findViewById(R.id.back);
		if (null != back) {
			back.setOnClickListener(new FinishClickListener(this));
		}
	}

	/**
	 * 设置功能键点击事件
	 * 
	 * @param id
	 *            文字
	 * @param listener
	 */
	protected final void setFunctionText(int id,
			View.OnClickListener listener) {
		View functionView = findViewById(R.id.function);
		// Only function is null-checked, so a layout that has function must also have
		// text_function, or the next line throws NullPointerException.
		if (functionView != null) {
			TextView textFunction = (TextView) findViewById(R.id.text_function);
			textFunction.setVisibility(View.VISIBLE);
			textFunction.setText(id);
			functionView.setOnClickListener(listener);
		}
	}

	/**
	 * 设置功能键
	 * 
	 * @param resid
	 *            图标
	 * @param listener
	 */
	protected final void setFunctionIcon(int resid,
			View.OnClickListener listener) {
		View functionView = findViewById(R.id.function);
		// Same rule as the text variant: when function exists, image_function must exist too.
		if (null != functionView) {
			ImageView imageFunction = (ImageView) findViewById(R.id.image_function);
			imageFunction.setVisibility(View.VISIBLE);
			imageFunction.setImageResource(resid);
			functionView.setOnClickListener(listener);
		}
	}

	protected void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resid) {
		Toast.makeText(context, getString(resid), Toast.LENGTH_SHORT).show();
	}
}
