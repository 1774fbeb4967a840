package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MobTools' resource helper, used by ShareSDK.
 */
public class R {

	/**
	 * The app's image cache directory (cache/images, or cache/images/category), created if needed,
	 * ending with a separator.
	 */
	public static String getCachePath(Context context, String category) {
		File dir = new File(context.getCacheDir(), "images");
		if (category != null) {
			dir = new File(dir, category);
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
