package net.tsz.afinal.e;

/**
 * Stand-in for the afinal library's AjaxCallBack (obfuscated as a_2): the callbacks of one
 * request, all run on the main thread. Each does nothing unless overridden.
 */
public abstract class a_2<T> {

	/** The request is about to start. */
	public void a() {
	}

	/** HTTP 2xx: the response body (a String). */
	public void a(T t) {
	}

	/** The request failed: the cause, the HTTP status (0 when there was none) and a message. */
	public void a(Throwable t, int errorNo, String strMsg) {
	}
}
