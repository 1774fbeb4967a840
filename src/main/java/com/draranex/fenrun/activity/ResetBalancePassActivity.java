/*
 * Screen for changing the balance password, with current, new and repeated-new fields. Each field
 * has its own focus listener and text watcher held as fields, and one clear listener is shared by
 * all three clear buttons. updateConfirmButton enables confirm only when all three inputs are
 * non-empty. submitPassword checks that the two new entries match, then posts all three hashed
 * values with the user's phone to appapi/edit_review. Both methods are package-level, so the
 * helper classes in this package that receive this activity can call them.
 */
package com.draranex.fenrun.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.util.AppUtil;
import com.draranex.fenrun.util.Md5Util;

import net.tsz.afinal.http.AjaxParams;

public class ResetBalancePassActivity extends BaseActivity {

    /**
     * Package-visible, like the lines and clear buttons below, so the helper classes built with
     * this activity can reach them.
     */
    EditText nowPassInput;
    EditText newPassInput;
    EditText repeatPassInput;

    View nowPassLine;
    View newPassLine;
    View repeatPassLine;

    View deleteNowButton;
    View deleteNewButton;
    View deleteAgainButton;

    private TextView confirmButton;
    /**
     * Tracks whether confirm is currently enabled, so updateConfirmButton touches the view only
     * when the state flips. It starts false to match the setClickable(false) call in initViews.
     */
    private boolean confirmEnabled = false;

    /**
     * One instance serves all three clear buttons, so it has to tell them apart by the clicked
     * view.
     */
    private View.OnClickListener deleteClickListener = new ResetBalanceClearClickListener(this);

    private View.OnFocusChangeListener nowPassFocusListener = new ResetBalancePassFirstFieldFocus(this);

    private View.OnFocusChangeListener newPassFocusListener = new ResetBalancePassSecondFieldFocus(this);

    private View.OnFocusChangeListener repeatPassFocusListener = new ResetBalancePassThirdFieldFocus(this);

    private TextWatcher nowPassWatcher = new ResetBalancePassFirstFieldWatcher(this);
    private TextWatcher newPassWatcher = new ResetBalancePassSecondFieldWatcher(this);
    private TextWatcher repeatPassWatcher = new ResetBalancePassThirdFieldWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_blance_pass);
        initViews();
    }

    private void initViews() {
        bindBackButton();
        showTitle(R.string.reset_balance_pass);

        nowPassInput = (EditText) findViewById(R.id.e_now_pass);
        newPassInput = (EditText) findViewById(R.id.e_new_pass);
        repeatPassInput = (EditText) findViewById(R.id.e_pass_again);

        nowPassInput.setOnFocusChangeListener(nowPassFocusListener);
        newPassInput.setOnFocusChangeListener(newPassFocusListener);
        repeatPassInput.setOnFocusChangeListener(repeatPassFocusListener);

        nowPassLine = findViewById(R.id.line_now_pass);
        newPassLine = findViewById(R.id.line_new_pass);
        repeatPassLine = findViewById(R.id.line_pass_again);

        deleteNowButton = findViewById(R.id.i_delete_now);
        deleteNewButton = findViewById(R.id.i_delete_new);
        deleteAgainButton = findViewById(R.id.i_delete_again);

        deleteNowButton.setOnClickListener(deleteClickListener);
        deleteNewButton.setOnClickListener(deleteClickListener);
        deleteAgainButton.setOnClickListener(deleteClickListener);

        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new ResetBalancePassSubmitClick(this));
        // Comes after setOnClickListener because registering a click listener makes a view
        // clickable again.
        confirmButton.setClickable(false);

        findViewById(R.id.forget_pass).setOnClickListener(new ResetBalancePassForgetClick(this));

        // Watchers are attached only after every view field above has been assigned.
        nowPassInput.addTextChangedListener(nowPassWatcher);
        newPassInput.addTextChangedListener(newPassWatcher);
        repeatPassInput.addTextChangedListener(repeatPassWatcher);

        AppUtil.showKeyboardDelayed(this);
    }

    /**
     * Checks only for emptiness, not content. For example, now="a", news="b", repeat="" keeps
     * confirm disabled, while "a", "b", "c" enables it; the match check is left to submitPassword.
     */
    final void updateConfirmButton(String now, String news, String repeat) {
        if (now.equals("") || news.equals("") || repeat.equals("")) {
            if (confirmEnabled == true) {
                confirmButton.setClickable(false);
                confirmButton.setTextColor(getResources().getColor(R.color.login_gray_word_not_use));
                confirmEnabled = false;
            }
        } else {
            if (confirmEnabled == false) {
                confirmButton.setClickable(true);
                confirmButton.setTextColor(getResources().getColor(R.color.white));
                confirmEnabled = true;
            }
        }
    }

    final void submitPassword() {
        String nowPass = nowPassInput.getText().toString();
        String newPass = newPassInput.getText().toString();
        String againPass = repeatPassInput.getText().toString();
        // The comparison is exact, so case and spaces count. On a mismatch, nothing is sent and
        // the keyboard stays open.
        if (!newPass.equals(againPass)) {
            showToast(R.string.pass_not_same);
        } else {
            AppUtil.hideKeyboard(this, nowPassInput);
            ApiClient client = new ApiClient(context);
            AjaxParams params = new AjaxParams();
            params.put("username", MyApplication.getCurrentUser().getPhone());
            // Each password is sent as Md5Util.md5 output converted to upper case. The repeat is
            // sent too, even though it already equals the new password here.
            params.put("passwd", Md5Util.md5(nowPass).toUpperCase());
            params.put("newpasswd", Md5Util.md5(newPass).toUpperCase());
            params.put("renewpasswd", Md5Util.md5(againPass).toUpperCase());
            client.postRequest(true, R.string.loading, "appapi/edit_review",
                    params, new ResetBalanceSuccessCallback(this));
        }
    }
}
