package com.fengyunxing.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the maker's utility library: phone number check and time formatting.
 */
public class PhoneValidator {

	/** An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits. */
	public static boolean isMobile(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** Unix time in seconds, as text, formatted with the pattern; "" when null or not a number. */
	public static String formatTime(String seconds, String pattern) {
		if (seconds == null) {
			return "";
		}
		try {
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
