/*
 * Computes a message digest of a byte array, or of a string's default-charset bytes, and renders
 * it as hex text, two characters per byte, through the HEX_DIGITS table.
 */
package com.alderia.cn.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    private static final String[] HEX_DIGITS =
            {"0", "1", "2", "3", "4", "5",
                    "6", "7", "8", "9",
                    "", "", "", "", "", ""};


    public static String toHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHex(byte b) {
        // Adds 256 to a negative byte to get 0–255, so -1 becomes 255, then uses its high and low
        // nibbles as table indexes.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * The lookup exception is passed on to the caller, not caught.
     */
    public static byte[] digest(byte[] resBuf) throws NoSuchAlgorithmException {
        MessageDigest md;
        md = MessageDigest.getInstance("");
        return md.digest(resBuf);
    }

    public static String hexDigest(String input) throws NoSuchAlgorithmException {
        byte[] res = digest(input.getBytes());
        return toHexString(res);
    }
}
