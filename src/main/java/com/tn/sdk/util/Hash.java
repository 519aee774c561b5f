/*
 * Computes MD5 digests as hex text through BinHexConverter.bin2Hex: MD5 hashes a string's UTF-8
 * bytes, and MD5Bytes hashes raw bytes. Both return null for null input or when any step throws,
 * because exceptions are swallowed.
 */
package com.tn.sdk.util;

import java.security.MessageDigest;

public class Hash {

	/**
	 * Generate MD5 hash string.
	 */
	public static String MD5(String s) {
		String digest = null;
		try {
			if( s != null ) {
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				byte[] sbin = md5.digest(s.getBytes("UTF-8"));
				digest = BinHexConverter.bin2Hex(sbin);
			}
		} catch (Exception e) {}		
		return digest;
	}

	public static String MD5Bytes(byte[] bytes) {
		String digest = null;
		try {
			if( bytes != null ) {
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				byte[] sbin = md5.digest(bytes);
				digest = BinHexConverter.bin2Hex(sbin);
			}
		} catch (Exception e) {}		
		return digest;
	}
}
