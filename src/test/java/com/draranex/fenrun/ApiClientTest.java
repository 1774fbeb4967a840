/*
 * Checks how ApiClient reacts to server answers. A second login of the same member makes the app's
 * token stale, so the next request sends the user back to login with the task cleared and the
 * current user gone. handleResponse is fed each answer shape in turn and must route it to
 * onSuccess or to onFailure with a fixed message.
 */
package com.draranex.fenrun;

import static com.draranex.fenrun.LoginTest.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.draranex.fenrun.activity.LoginActivity;
import com.draranex.fenrun.activity.MainActivity;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.net.ApiClient;
import com.draranex.fenrun.net.ResponseListener;
import com.draranex.fenrun.util.Md5Util;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Session expiry and the answer envelope rules of ApiClient.handleResponse. */
public class ApiClientTest extends AppTest {

	@Test
	public void sessionExpiryLeadsToLogin() throws Exception {
		signIn();
		// the same member signs in on another phone: the server issues a new token
		HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "/commission/api/appapi/member_login").openConnection();
		other.setDoOutput(true);
		// The password goes as the upper-case MD5 hex of the plain one, the form the login
		// endpoint takes.
		other.getOutputStream().write(("username=" + PHONE + "&passwd=" + Md5Util.md5(PASS).toUpperCase()).getBytes());
		assertEquals(200, other.getResponseCode());
		MainActivity main = launch(MainActivity.class);
		// MainActivity's first request carries the old token, and its answer triggers the logout.
		assertClearsTask(next(main, LoginActivity.class));
		assertEquals(s(R.string.login_lose), toast());
		assertNull(MyApplication.getCurrentUser());
	}

	@Test
	public void handleResponseBranches() {
		LoginActivity screen = launch(LoginActivity.class);
		ApiClient api = new ApiClient(screen);
		List<String> got = new ArrayList<>();
		ResponseListener listener = new ResponseListener() {
			public void onSuccess(Object d) {
				got.add("ok " + d);
			}

			public void onFailure(String content) {
				got.add(content);
			}
		};
		// In order: success with data, status 101, status 0 whose message is passed through, no
		// status at all, and text that is not JSON.
		for (String answer : new String[] {"{\"status\":\"1\",\"data\":{\"a\":1}}", "{\"status\":\"101\",\"message\":\"x\"}",
				"{\"status\":\"0\",\"message\":\"订单不存在\"}", "{\"data\":1}", "<html>"}) {
			api.handleResponse(answer, listener);
		}
		assertEquals(Arrays.asList("ok {\"a\":1}", s(R.string.verify_cannot_use), "订单不存在",
				s(R.string.return_iofo_error), s(R.string.resolve_error)), got);
		// Status 99 reaches neither callback; the last line instead waits for the screen to start
		// LoginActivity.
		api.handleResponse("{\"status\":\"99\",\"message\":\"x\"}", listener);
		assertEquals(5, got.size());
		next(screen, LoginActivity.class);
	}
}
