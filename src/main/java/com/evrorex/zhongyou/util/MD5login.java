package com.evrorex.zhongyou.util;

import java.security.MessageDigest;

public class MD5login {

	/** The MD5 of the UTF-8 bytes as 32 lowercase hex digits. */
	public static String encryption(String plain) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
