/*
 * Wraps a FinalHttp client for the app's API. postRequest posts form parameters under
 * /commission/api/ and hands a RequestCallback the caller's listener; on a reply, the callback
 * calls back into handleResponse, which reads the JSON status and routes the result to the
 * listener. checkUpdate sends a separate GET for version info with an UpdateCallback. Both
 * callbacks share this object's context and progressDialog: showProgress raises the dialog and the
 * callbacks dismiss it. A status of 99 triggers logout, which clears stored users and restarts at
 * the login screen.
 */
package com.draranex.fenrun.net;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.draranex.fenrun.R;
import com.draranex.fenrun.activity.BaseActivity;
import com.draranex.fenrun.activity.LoginActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.model.User;
import com.draranex.fenrun.util.AppUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class ApiClient {

	Context context;
	/**
	 * Created once on first showProgress and reused by later requests; the callbacks read context
	 * for strings and dismiss this dialog when a request ends.
	 */
	Dialog progressDialog;
	private FinalHttp client;

	/**
	 * 服务器地址：系统属性 fenrun.server（如 http://127.0.0.1:18080）设置时用它，否则为 http://203.0.113.10:port
	 */
	public static String server(int port) {
		return System.getProperty("fenrun.server", "http://203.0.113.10:" + port);
	}

	public ApiClient(Context context) {
		this.context = context;
		client = new FinalHttp();
		client.configTimeout(30 * 1000);
	}

	public void showProgress(int message) {
		if (progressDialog == null) {
			progressDialog = new Dialog(context);
		}
		AppUtil.showCenteredDialog(progressDialog, R.layout.progress_dialog);
		TextView text = (TextView) progressDialog.findViewById(R.id.mess);
		// message is a string resource id, so setText(int) looks the text up.
		text.setText(message);
	}

	public void postRequest(final boolean hasProgress, final int message,
			String subUrl, AjaxParams params, final ResponseListener listener) {

		// API calls always go to port 80 of the base from server(); checkUpdate uses 8080 instead.
		Log.i("Http URL:", server(80) + "/commission/api/" + subUrl);
		Log.i("Http params:", params.toString());

		client.post(server(80) + "/commission/api/" + subUrl, params,
				new RequestCallback(this, hasProgress, message, listener));
	}

	/**
	 * Status "1" passes the data value to onSuccess, "99" logs out without calling the listener,
	 * "101" reports a fixed string, and any other status forwards the server's message field. A
	 * null body or a missing status reports return_iofo_error. Because listener.onSuccess runs
	 * inside the try, an exception thrown by the listener is also caught and reported as
	 * resolve_error.
	 */
	public void handleResponse(Object response, ResponseListener listener) {
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response.toString());

				if (json.has("status")) {
					if (json.getString("status").equals("1")) {
						listener.onSuccess(json.get("data"));
					} else if (json.getString("status").equals("99")) {
						logout();
					} else if (json.getString("status").equals("101")) {
						listener.onFailure(context.getString(R.string.verify_cannot_use));
					} else {
						listener.onFailure(json.getString("message"));
					}
				} else {
					listener.onFailure(context
							.getString(R.string.return_iofo_error));
				}
			} catch (Exception e) {
				listener.onFailure(context.getString(R.string.resolve_error));
				e.printStackTrace();
			}

		} else {
			listener.onFailure(context.getString(R.string.return_iofo_error));
		}

	}

	public void logout() {
		MyApplication.getDatabase().deleteAll(User.class);
		Intent intent = new Intent(context, LoginActivity.class);
		Toast.makeText(context, R.string.login_lose, Toast.LENGTH_SHORT)
				.show();
		if (context instanceof BaseActivity) {
			((BaseActivity) context).finish();
		}
		// CLEAR_TASK with NEW_TASK leaves the login screen as the only activity in the task;
		// NEW_TASK also lets a non-Activity context start it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("login", 10);
		context.startActivity(intent);
	}
	
	/**
	 * 检查升级
	 */
	public void checkUpdate(final boolean isManual,
			final ResponseListener listener) {

		// A fresh FinalHttp, so the timeout set on the field client in the constructor does not
		// apply here.
		FinalHttp client = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("packageName", "com.draranex.fenrun");
		params.put("version", AppUtil.getVersionCode(context));
		String url = server(8080) + "/omc/installupdate";

		System.out.println("Http version update url:" + url);
		System.out.println("Http version update params:" + params.toString());

		client.get(url, params, new UpdateCallback(this, isManual, listener));
	}
}
