/*
 * Parses JSON into the given class with a new Gson each call; a parse error is printed and yields
 * null.
 */
package com.draranex.fenrun.util;

public class JsonUtil{

	public static <T> T fromJson(String json,Class<T> classOfT){
        T t=null;
		try {
			t = new com.google.gson.Gson().fromJson(json,classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return t;
	}

}
