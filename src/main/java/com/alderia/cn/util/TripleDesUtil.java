/*
 * Encrypts a string's default-charset bytes with Triple DES in CBC mode with PKCS5 padding and
 * returns the ciphertext as uppercase hex. encrypt builds a 24-byte key through makeKey,
 * encryptBytes runs the cipher, and toHexUpper formats the result. Any failure is printed and
 * yields null.
 */
package com.alderia.cn.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {

    private static String encryptBytes(final byte[] rawKeyData, final byte[] clear) {
        try {
            SecretKeySpec securekey = new SecretKeySpec(rawKeyData, "DESede");

            IvParameterSpec iv = new IvParameterSpec("".getBytes());
            // PKCS5 padding fills the clear text up to whole 8-byte blocks, so 5 bytes encrypt to
            // 8 and 8 bytes to 16, giving 16 or 32 hex characters.
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            byte[] encrypted = cipher.doFinal(clear);
            return toHexUpper(encrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHexUpper(byte[] bytes) {
        String ret = "";
        for (byte aByte : bytes) {
            // & 0xFF gives 0–255, so each byte becomes two hex digits after zero-padding; 10
            // becomes "0a", then "0A" after upper-casing.
            String hex = Integer.toHexString(aByte & 0xFF);
            if (hex.length() == 1) {
                ret += "0" + hex;
            } else {
                ret += hex;
            }
        }

        ret = ret.toUpperCase();
        return ret;
    }

    public static String encrypt(String content) {
        return encryptBytes(makeKey(""), content.getBytes());
    }

    // Pads or truncates the key bytes to the 24 bytes DESede needs
    private static byte[] makeKey(String key) {
        byte[] keyBytes = key.getBytes();
        // Unfilled slots stay zero, so a 5-byte key gives 5 key bytes followed by 19 zeros; bytes
        // past the 24th are dropped.
        byte[] paddedKey = new byte[24];
        int keyLength = keyBytes.length;
        int copyLength = keyLength <= 24 ? keyLength : 24;
        System.arraycopy(keyBytes, 0, paddedKey, 0, copyLength);
        return paddedKey;
    }
}
