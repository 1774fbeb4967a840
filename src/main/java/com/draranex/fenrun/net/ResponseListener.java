/*
 * Result contract for API calls: onSuccess gets the extracted data value, onFailure a message
 * ready to show.
 */
package com.draranex.fenrun.net;

public interface ResponseListener {
	void onSuccess(Object d);
	void onFailure(String content);
}
