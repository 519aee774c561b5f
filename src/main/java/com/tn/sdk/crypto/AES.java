/*
 * Implements Crypto with AES/ECB/PKCS5Padding over UTF-8 text, and both directions derive the same
 * 128-bit key from the key string. Each call builds a fresh Cipher, so instances share no state.
 */
package com.tn.sdk.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密。密钥取 key 文本 SHA-256 的前 16 字节，所以任意长度的 key 都可用；
 * ECB 模式使同一明文得到同一密文（保存的账号靠此比较）。密文为单行 Base64，不含 ',' 和换行。
 */
public class AES implements Crypto {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    @Override
    public String encrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
        // NO_WRAP keeps the Base64 output on a single line.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
        // Errors from Base64 decoding or from doFinal, such as those caused by a wrong key, reach
        // the caller as declared.
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        // Keeping 16 bytes of the digest gives an AES-128 key.
        byte[] raw = new byte[16];
        System.arraycopy(digest, 0, raw, 0, raw.length);
        return new SecretKeySpec(raw, "AES");
    }
}
