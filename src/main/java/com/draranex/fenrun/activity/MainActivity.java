/*
 * Main screen with three bottom tabs for commission, profit and "more", backed by a ViewPager of
 * three fragments built once. Tapping a tab and swiping a page both lead to selectTab, which sets
 * the page, text colour and icon. The activity registers itself with the application singleton, so
 * other code can call resetToFirstTab or reloadCommision to reach the commission fragment.
 * Pressing back twice within two seconds closes it.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.fragment.BaseFragment;
import com.draranex.fenrun.fragment.CommisionFragment;
import com.draranex.fenrun.fragment.MoreFragment;
import com.draranex.fenrun.fragment.ProfitFragment;
import com.draranex.fenrun.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

	private ImageView commisionIcon, profitIcon, moreIcon;
	private TextView commisionText, profitText, moreText;

	private CommisionFragment commisionFragment;
	private ProfitFragment profitFragment;
	private MoreFragment moreFragment;
	private List<BaseFragment> fragments;
	private ViewPager viewPager;
	private MyViewPagerAdapter pagerAdapter;

	/**
	 * Time in milliseconds of the last back press that showed the "press again" toast. It starts
	 * at 0, so the first press always shows the toast.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Ensures the profit fragment is refreshed only the first time its tab is selected.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		initViews();
		// 每天自动检查一次更新
		new UpdateChecker(context).check(false);
	}

	private void initViews() {

		// Registering with the application singleton lets code outside this activity reach
		// resetToFirstTab and reloadCommision.
		MyApplication.getInstance().setMainActivity(this);
		commisionIcon = (ImageView) findViewById(R.id.image_commision);
		profitIcon = (ImageView) findViewById(R.id.image_profit);
		moreIcon = (ImageView) findViewById(R.id.image_more);

		commisionText = (TextView) findViewById(R.id.text_commision);
		profitText = (TextView) findViewById(R.id.text_profit);
		moreText = (TextView) findViewById(R.id.text_more);

		findViewById(R.id.view_commision).setOnClickListener(tabClickListener);
		findViewById(R.id.view_profit).setOnClickListener(tabClickListener);
		findViewById(R.id.view_more).setOnClickListener(tabClickListener);
		
		// The order of this list fixes the page positions 0, 1 and 2 that selectTab's indices
		// refer to.
		fragments = new ArrayList<BaseFragment>();
		commisionFragment = new CommisionFragment();
		profitFragment = new ProfitFragment();
		moreFragment = new MoreFragment();
		fragments.add(commisionFragment);
		fragments.add(profitFragment);
		fragments.add(moreFragment);

		viewPager = (ViewPager) findViewById(R.id.frag);
		// A limit of 2 keeps all three fragments alive while any one page is shown.
		viewPager.setOffscreenPageLimit(2);
		pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// A swipe routes through selectTab, so tab styling and the first profit refresh happen
		// whichever way the page changes.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		selectTab(0);
	}

	/**
	 * ViewPager 翻页监听，翻页时切换对应的标签。
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int pos) {
			selectTab(pos);
		}
	}

	/**
	 * ViewPager 碎片适配器
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {
		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// Returns the instances built in initViews rather than new fragments, so the fields in
			// the activity point at the pages the pager shows.
			return fragments.get(pos);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	/**
	 * 单击底部标签的事件监听
	 */
	private View.OnClickListener tabClickListener = new MainTabClickListener(this);

	/**
	 * 按标签跳转到相应的碎片
	 * 
	 * @param index
	 *            0 - 佣金，1 - 收益，2 - 更多
	 */
	public void selectTab(int index) {
		if (index == 0) {
			viewPager.setCurrentItem(0);
			// highlightTab resets every icon, so the selected icon has to be set after it.
			highlightTab(commisionText);
			commisionIcon
					.setImageResource(R.drawable.yj_btn_commission_bottom_s);
		} else if (index == 1) {
			// Runs on the first selection of index 1, whether by tap or swipe, and then never
			// again.
			if (firstLoad) {
				profitFragment.refreshData();
				firstLoad = false;
			}
			viewPager.setCurrentItem(1);
			highlightTab(profitText);
			profitIcon.setImageResource(R.drawable.yj_btn_profit_bottom_s);
		} else if (index == 2) {
			viewPager.setCurrentItem(2);
			highlightTab(moreText);
			moreIcon.setImageResource(R.drawable.yj_btn_more_bottom_s);
		}
	}

	/**
	 * 重置所有icon的图标资源
	 */
	private void resetTabIcons() {
		commisionIcon
				.setImageResource(R.drawable.yj_btn_commission_bottom_f);
		profitIcon.setImageResource(R.drawable.yj_btn_profit_bottom_f);
		moreIcon.setImageResource(R.drawable.yj_btn_more_bottom_f);
	}

	/**
	 * 突出显示指定的标签
	 * 
	 * @param textView
	 *            要突出显示的文本内容（高亮）
	 */
	private void highlightTab(TextView textView) {
		int normal = getResources().getColor(R.color.bottom_text_default);
		commisionText.setTextColor(normal);
		profitText.setTextColor(normal);
		moreText.setTextColor(normal);
		textView.setTextColor(getResources()
				.getColor(R.color.bottom_text_choose));

		// Every icon is reset to its unselected image; the caller sets the selected one
		// afterwards. Indices other than 0, 1 and 2 change nothing in selectTab.
		resetTabIcons();
	}

	/**
	 * 切换回第一个标签。
	 */
	public void resetToFirstTab() {
		// Goes back to the commission page before asking that fragment to restart its web login.
		selectTab(0);
		if (commisionFragment != null) {
			commisionFragment.restartWebLogin();
		}
	}

	/**
	 * 通知佣金碎片。
	 */
	public void reloadCommision() {
		if (commisionFragment != null) {
			commisionFragment.hideWebLogin();
		}
	}

	// 实现双击返回键退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second back press within 2000 ms finishes the activity. For example, presses at t
			// and t+1500 close it; at t+2500 the toast shows again and the stored time moves to
			// t+2500.
			if (System.currentTimeMillis() - lastBackPressTime < 2000) {
				finish();
				flag = true;
			} else {
				lastBackPressTime = System.currentTimeMillis();
				showToast(R.string.out_again);
			}
		}
		return flag;
	}
}
