/*
 * Screen for changing the login password, shaped by the current user's login type. For type 1, the
 * current-password block is shown and watched, and submitNowPassword sends the old and new
 * passwords with login_type 1. For any other type, the block is hidden and submitNewPassword sends
 * only the new pair with login_type 2, using a different result callback. showConfirmDialog builds
 * a centred confirm dialog whose button and dismissal are handled by separate helper classes.
 */
package com.draranex.fenrun.activity;

import android.app.Dialog;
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

public class ResetLoginPassActivity extends BaseActivity {

    EditText nowPassInput;
    EditText newPassInput;
    EditText repeatPassInput;

    /**
     * Package-visible, like the inputs and clear buttons, so the helper classes constructed with
     * this activity can reach them.
     */
    View nowPassLine;
    View newPassLine;
    View repeatPassLine;

    /**
     * 输入当前密码的view
     */
    private View currentPassView;
    View deleteNowButton;
    View deleteNewButton;
    View deleteAgainButton;

    private TextView confirmButton;
    private boolean confirmEnabled = false;

    /**
     * The default 1 is overwritten from the current user at the start of initViews, before any
     * listener that depends on it is attached.
     */
    int loginType = 1;
    
    private View.OnClickListener deleteClickListener = new ResetLoginPassClearClick(this);

    private View.OnFocusChangeListener nowPassFocusListener = new ResetLoginPassFirstFieldFocus(
            this);

    private View.OnFocusChangeListener newPassFocusListener = new ResetLoginPassSecondFieldFocus(
            this);

    private View.OnFocusChangeListener repeatPassFocusListener = new ResetLoginPassThirdFieldFocus(
            this);

    private TextWatcher nowPassWatcher = new ResetLoginPassFirstFieldWatcher(
            this);
    private TextWatcher newPassWatcher = new ResetLoginPassSecondFieldWatcher(
            this);
    private TextWatcher repeatPassWatcher = new ResetLoginPassThirdFieldWatcher(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_login_pass);
        initViews();
    }

    private void initViews() {
        bindBackButton();
        // 获取登录类型
        loginType = MyApplication.getCurrentUser().getLoginType();

        // Only visibility changes here; nowPassInput is still looked up and bound below even when
        // its block is hidden.
        currentPassView = findViewById(R.id.v_current_pass);
        if (loginType == 1) {
            currentPassView.setVisibility(View.VISIBLE);
            showTitle(R.string.reset_login_pass);
        } else {
            showTitle(R.string.reset_pass);
            currentPassView.setVisibility(View.GONE);
        }

        nowPassInput = (EditText) findViewById(R.id.e_now_pass);
        newPassInput = (EditText) findViewById(R.id.e_new_pass);
        repeatPassInput = (EditText) findViewById(R.id.e_pass_again);

        // The current-password focus listener is not set here; it is attached further down only
        // for login type 1.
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
        confirmButton.setOnClickListener(new ResetLoginPassNextClick(this));
        // Must follow setOnClickListener, which makes the view clickable again.
        confirmButton.setClickable(false);

        // For other login types, the current field has no watcher, so its text never reaches
        // updateConfirmButton.
        if (loginType == 1) {
            nowPassInput.addTextChangedListener(nowPassWatcher);
            nowPassInput.setOnFocusChangeListener(nowPassFocusListener);
        }

        newPassInput.addTextChangedListener(newPassWatcher);
        repeatPassInput.addTextChangedListener(repeatPassWatcher);

        AppUtil.showKeyboardDelayed(this);
    }

    /**
     * Example: with loginType 2, now="", news="x", repeat="y" turns now into "default", so all
     * three are non-empty and confirm is enabled. With loginType 1, the same input keeps confirm
     * disabled.
     */
    final void updateConfirmButton(String now, String news, String repeat) {
        // without the current-password field, it never blocks the button
        if (loginType != 1) {
            now = "default";
        }
        if (now.equals("") || news.equals("") || repeat.equals("")) {
            if (confirmEnabled == true) {
                confirmButton.setClickable(false);
                confirmButton.setTextColor(getResources().getColor(
                        R.color.login_gray_word_not_use));
                confirmEnabled = false;
            }
        } else {
            if (confirmEnabled == false) {
                confirmButton.setClickable(true);
                confirmButton.setTextColor(getResources()
                        .getColor(R.color.white));
                confirmEnabled = true;
            }
        }
    }

    /**
     * Requires the two new entries to match exactly before posting. Current, new and repeat are
     * sent as upper-cased Md5Util.md5 output, tagged login_type 1, and the result goes to
     * ResetLoginPassAltResultCallback. Unlike the balance screen, the keyboard is not hidden
     * first.
     */
    final void submitNowPassword() {
        String nowPass = nowPassInput.getText().toString();
        String newPass = newPassInput.getText().toString();
        String repeatPass = repeatPassInput.getText().toString();
        if (!newPass.equals(repeatPass)) {
            showToast(R.string.pass_not_same);
        } else {
            ApiClient client = new ApiClient(context);
            AjaxParams params = new AjaxParams();
            params.put("username", MyApplication.getCurrentUser()
                    .getPhone());
            params.put("passwd", Md5Util.md5(nowPass).toUpperCase());
            params.put("newpasswd", Md5Util.md5(newPass).toUpperCase());
            params.put("renewpasswd", Md5Util.md5(repeatPass).toUpperCase());
            params.put("login_type", "1");
            client.postRequest(true, R.string.loading,
                    "appapi/edit_login_passwd", params,
                    new ResetLoginPassAltResultCallback(this));
        }
    }

    /**
     * 提交新密码
     */
    final void submitNewPassword() {
        // The current-password field is not read at all. Only the new pair is sent, with
        // login_type 2 and ResetLoginPassResultCallback as the handler.
        String newPass = newPassInput.getText().toString();
        String repeatPass = repeatPassInput.getText().toString();
        if (!newPass.equals(repeatPass)) {
            showToast(R.string.pass_not_same);
        } else {
            ApiClient client = new ApiClient(context);
            AjaxParams params = new AjaxParams();
            params.put("username", MyApplication.getCurrentUser()
                    .getPhone());
            params.put("newpasswd", Md5Util.md5(newPass).toUpperCase());
            params.put("renewpasswd", Md5Util.md5(repeatPass).toUpperCase());
            params.put("login_type", "2");
            client.postRequest(true, R.string.loading,
                    "appapi/edit_login_passwd", params,
                    new ResetLoginPassResultCallback(this));
        }
    }

    /**
     * A new dialog is built on each call and passed to the confirm button's listener so it can act
     * on this instance. The dismiss listener is set after AppUtil.showCenteredDialog has run.
     */
    final void showConfirmDialog() {
        Dialog dialog = new Dialog(context);
        AppUtil.showCenteredDialog(dialog, R.layout.dialog_confirm);
        dialog.findViewById(R.id.confirm).setOnClickListener(
                new ResetLoginPassDialogDismissClick(this, dialog));
        dialog.setOnDismissListener(new ResetLoginPassDismissRedirect(this));
    }
}
