/*
 * Contract for encrypting and decrypting strings with a text key.
 */
package com.tn.sdk.crypto;

/**
 * 加解密：同一 key 与明文总是得到同一密文
 */
public interface Crypto {
    String encrypt(String key, String data) throws Exception;

    String decrypt(String key, String data) throws Exception;
}
