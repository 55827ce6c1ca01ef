/*
 * Encrypts text with an embedded RSA public key and returns Base64 without line breaks. The UTF-8
 * bytes are split into blocks, each block is encrypted on its own, and the ciphertexts are joined
 * in order.
 */
package com.yd.master.utils.decrypt;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用平台服务器的RSA公钥分段加密，结果Base64
 */
public class CSRsaTool {
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDqyo0C8orF2QLPLSIv6tJBy3mZM/wENEDUYi0SvWsI2BUcOPAQ5KOYOo8Pxj1/oyYG2U0HHRtqentvhJLTAe16DHJZNQC5AKqqr5E4icOHQrXAEwljcQGiC7FKpcvbe/TV5Bjl4bg6JK2S2ksBjO4rTzyBjGHpw3fH3yaq+8XY7wIDAQAB";
	/**
	 * PKCS#1 v1.5 padding takes 11 bytes of each block, so a 117-byte plaintext limit matches a
	 * 128-byte modulus.
	 */
	private static final int MAX_ENCRYPT_BLOCK = 117;

	public static String encrypt(String text) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] data = text.getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// For example, 300 bytes of text give blocks of 117, 117 and 66 bytes, and empty text
			// skips the loop and returns an empty Base64 string.
			for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
				out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
			}
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
