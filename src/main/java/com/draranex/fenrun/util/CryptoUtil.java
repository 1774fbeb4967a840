/*
 * Encrypts and decrypts with DES in ECB mode with PKCS5 padding, keyed by the string key's bytes,
 * and carries the ciphertext as Base64 text. DESKeySpec reads the first 8 key bytes and throws if
 * there are fewer. The String methods print any error and return "", while the byte methods
 * rethrow it wrapped in a new Exception. Both Base64 steps use NO_PADDING and NO_WRAP, so the text
 * only decodes with the same flags.
 */
package com.draranex.fenrun.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtil {
	public static String encrypt(String key, String content) {
		String data = "";
		try {
			// getBytes() uses the platform default charset, and decrypt rebuilds the text with new
			// String() the same way; a round trip needs matching charsets.
			data = encryptBytes(key, content.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	public static String encryptBytes(String key, byte[] content)
			throws Exception {
		try {
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			byte encryptedData[] = cipher.doFinal(content);
			// No '=' padding and no line breaks, e.g. 8 cipher bytes become 11 characters.
			return Base64.encodeToString(encryptedData, Base64.NO_PADDING | Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	public static byte[] decryptBytes(String key, byte[] content)
			throws Exception {
		try {
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return cipher.doFinal(content);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	public static String decrypt(String key, String content) {
		String data = "";
		try {
			byte rt[] = null;
			if (System.getProperty("os.name") != null
					&& (System.getProperty("os.name").equalsIgnoreCase("sunos") || System
							.getProperty("os.name").equalsIgnoreCase("linux"))) {
				rt = decryptBytes(key, Base64.decode(content, Base64.NO_PADDING | Base64.NO_WRAP));
			} else {
				rt = decryptBytes(key, Base64.decode(content, Base64.NO_PADDING | Base64.NO_WRAP));
			}
			data = new String(rt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

}
