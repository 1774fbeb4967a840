package net.tsz.afinal.http;

/**
 * Stand-in for the afinal library's AjaxCallBack: the callbacks of one
 * request, all run on the main thread. Each does nothing unless overridden.
 */
public abstract class AjaxCallBack<T> {

	/** The request is about to start. */
	public void onStart() {
	}

	/** HTTP 2xx: the response body (a String). */
	public void onSuccess(T t) {
	}

	/** The request failed: the cause, the HTTP status (0 when there was none) and a message. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
