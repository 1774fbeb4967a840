/*
 * Lets the user search orders. A radio group chooses the search kind, a watcher reacts to typing,
 * a delete button clears the input, and the title-bar confirm text starts the search through
 * SearchClickListener. Every listener receives this activity and works through its shared fields.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.util.AppUtil;

/**
 * 查询订单
 * 
 */
public class CheckOrderActivity extends BaseActivity {

	EditText contentInput;
	TextView descText;
	View lineView;
	View deleteButton;
	String searchType = "1";
	/**
	 * Overwritten in initViews from the intent, where a missing extra gives 1, so this initial 0
	 * is never used after startup.
	 */
	int type = 0;
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_order);

		initViews();
	}

	private void initViews() {
		bindBackButton();
		showTitle(R.string.check_order);
		type = getIntent().getIntExtra("type", 1);
		setFunctionText(R.string.confirm, new SearchClickListener(this));

		RadioGroup group = (RadioGroup) findViewById(R.id.group);
		RadioButton orderRb = (RadioButton) findViewById(R.id.check_for_order);
		RadioButton companyRb = (RadioButton) findViewById(R.id.check_for_company);
		group.setOnCheckedChangeListener(new CheckTypeChangeListener(this, orderRb, companyRb));

		deleteButton = findViewById(R.id.delete);
		deleteButton.setOnClickListener(new ClearInputClickListener(this));

		contentInput = (EditText) findViewById(R.id.e_content);
		descText = (TextView) findViewById(R.id.desc);

		// Checking this button fires the group listener installed above, with contentInput and
		// descText already assigned but lineView still unset.
		orderRb.setChecked(true);

		lineView = findViewById(R.id.line);
		contentInput.addTextChangedListener(textWatcher);
		AppUtil.showKeyboardDelayed(this);
	}

}
