/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 upper-case hex characters, two per byte
 * from a lookup table; a null input is hashed as "" and a failure gives "".
 */
package com.fennotix.sdk.framework.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncryptUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * MD5 of the UTF-8 bytes as upper-case hex; a null input is hashed as "".
     */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // >> keeps the sign, so & 0x0f is needed for the high nibble: byte 0xAB is -85, >>
                // 4 gives -6, & 0x0f gives 10, so "A"; the low nibble 11 gives "B".
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
