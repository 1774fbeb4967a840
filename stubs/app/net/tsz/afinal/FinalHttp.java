package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the afinal library's FinalHttp: GET and form POST over
 * HttpURLConnection on a small pool of background threads. The callback's start runs on the
 * caller's thread; success (HTTP 2xx, the body as a UTF-8 String) or failure is posted to the
 * main looper.
 */
public class FinalHttp {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "afinal-http");
			thread.setDaemon(true);
			return thread;
		}
	});

	private int timeout = 10 * 1000;

	/** Connect and read timeout, in milliseconds. */
	public void configTimeout(int timeoutMillis) {
		timeout = timeoutMillis;
	}

	/** GET with the params as the query string. */
	public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callback) {
		String query = params == null ? "" : params.toString();
		if (query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		send(url, null, callback);
	}

	/** POST with the params as an application/x-www-form-urlencoded UTF-8 body. */
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callback) {
		send(url, params == null ? "" : params.toString(), callback);
	}

	@SuppressWarnings("unchecked")
	private void send(final String url, final String body, AjaxCallBack<? extends Object> callback) {
		final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callback;
		final Handler main = new Handler(Looper.getMainLooper());
		final int timeout = this.timeout;
		cb.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Runnable result;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					if (body != null) {
						byte[] bytes = body.getBytes("UTF-8");
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						conn.setFixedLengthStreamingMode(bytes.length);
						OutputStream out = conn.getOutputStream();
						out.write(bytes);
						out.close();
					}
					final int code = conn.getResponseCode();
					if (code >= 200 && code < 300) {
						final String text = readAll(conn.getInputStream());
						result = new Runnable() {
							@Override
							public void run() {
								cb.onSuccess(text);
							}
						};
					} else {
						final IOException error = new IOException("HTTP " + code + " " + conn.getResponseMessage());
						result = new Runnable() {
							@Override
							public void run() {
								cb.onFailure(error, code, "response status error code:" + code);
							}
						};
					}
					conn.disconnect();
				} catch (final IOException e) {
					result = new Runnable() {
						@Override
						public void run() {
							cb.onFailure(e, 0, e.getMessage());
						}
					};
				}
				main.post(result);
			}
		});
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
