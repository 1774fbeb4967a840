/*
 * Draws 0 to 999999 and returns it without zero-padding, e.g. 42 gives "42".
 */
package com.draranex.fenrun.util;

import java.util.Random;

public class CodeGenerator {
	/**
	 * 随机生成最多6位的数字
	 */
	public static String randomCode() {
		Random r = new Random();
		int value = r.nextInt(1000000);
		return value + "";
	}
}
