package com.mob.tools.c;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MobTools' resource helper (obfuscated as com.mob.tools.c.g), used by ShareSDK.
 */
public class g {

	/**
	 * The app's image cache directory (cache/images, or cache/images/category), created if needed,
	 * ending with a separator.
	 */
	public static String e(Context context, String category) {
		File dir = new File(context.getCacheDir(), "images");
		if (category != null) {
			dir = new File(dir, category);
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
