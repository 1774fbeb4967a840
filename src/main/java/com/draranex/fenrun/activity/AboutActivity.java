/*
 * Shows the about screen: a title with a back button, the installed version name, and two rows,
 * one starting an update check through UpdateChecker and one opening suggestions, each handled by
 * its own listener class that receives this activity.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.UpdateChecker;

/**
 * 关于
 * 
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		initViews();
	}

	private void initViews() {
		bindBackButton();
		showTitle(R.string.about);
		
		((TextView)findViewById(R.id.version)).setText(AppUtil.getVersionName(context));

		// 检查更新
		findViewById(R.id.check_update).setOnClickListener(
				new AboutClickListener(this));
		// 意见反馈
		findViewById(R.id.suggestion).setOnClickListener(
				new AboutSuggestionClickListener(this));
	}

	final void checkUpdate() {
		new UpdateChecker(context).check(true);
	}
}
