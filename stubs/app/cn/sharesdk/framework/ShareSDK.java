package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point: no share service, the platforms hand their content to
 * Android's own share (see Platform.share).
 */
public class ShareSDK {

	static Context context;

	/** Keeps the application context; call before getPlatform. */
	public static void initSDK(Context c) {
		context = c.getApplicationContext();
	}

	/** The platform with this name (Wechat.NAME, QQ.NAME, ...). */
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
