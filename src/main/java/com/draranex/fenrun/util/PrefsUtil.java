/*
 * Reads and writes single values in the private "fenrun" SharedPreferences file. Each write
 * commits synchronously before returning. A missing string reads as "", and a missing boolean
 * reads as true.
 */
package com.draranex.fenrun.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	public static void putString(Context context, String key, String value) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences("fenrun", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static String getString(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				"fenrun", Context.MODE_PRIVATE);
		String info = prefs.getString(key, "");

		return info;
	}
	
	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences mySharedPreferences = context
				.getSharedPreferences("fenrun", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(
				"fenrun", Context.MODE_PRIVATE);
		// The default is true, so a flag never written reads as set.
		boolean info = prefs.getBoolean(key, true);

		return info;
	}
}
