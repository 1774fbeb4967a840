/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or "" if MD5 cannot be
 * obtained.
 */
package com.draranex.fenrun.util;

import java.security.MessageDigest;

/**
 * @describe MD5加密工具类
 */
public class Md5Util {

	public static final String md5(String str) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();

			return "";
		}
		char charStrs[] = str.toCharArray();
		byte byteStrs[] = new byte[charStrs.length];
		for (int i = 0; i < charStrs.length; i++)
			byteStrs[i] = (byte) charStrs[i];

		byte resultByteStrs[] = messageDigest.digest(byteStrs);
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < resultByteStrs.length; i++) {
			int val = resultByteStrs[i] & 0xff;
			// Pads one-digit values, e.g. 0x0a becomes "0a", so every byte gives two characters.
			if (val < 16)
				md5StrBuff.append("0");
			md5StrBuff.append(Integer.toHexString(val));
		}

		return md5StrBuff.toString();
	}
}
