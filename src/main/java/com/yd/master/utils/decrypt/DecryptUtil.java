/*
 * Turns Base64 configuration values back into UTF-8 text using AES in ECB mode with a fixed key.
 * Any failure yields "".
 */
package com.yd.master.utils.decrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * sdk.properties 中的配置值以 AES 加密并 Base64 存放，这里解出明文；空值仍为空
 */
public class DecryptUtil {
	private static final String KEY = "9377csmaster2016";

	public static String decrypt(String value) {
		if (value == null || value.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			// Base64.DEFAULT accepts input containing line breaks. A wrong key or bad padding
			// makes doFinal throw, which ends in "".
			return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
