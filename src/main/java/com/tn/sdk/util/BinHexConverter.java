/*
 * Turns bytes into lowercase hex text.
 */
package com.tn.sdk.util;

public class BinHexConverter {

    /**
     * 字节转小写十六进制，每字节两位
     */
    public static String bin2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking makes -1 read as 255, printed ff rather than ffffffff; bytes under 16 then
            // get a leading 0, so 10 gives 0a.
            int i = b & 0xff;
            if (i < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }
}
