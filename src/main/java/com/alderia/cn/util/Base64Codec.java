/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, using two lookup
 * tables built once in the static block. encode emits four characters per three input bytes and
 * pads a final group of one or two bytes. decode first compacts out spaces, tabs, CR and LF, and
 * rejects text whose remaining length is not a multiple of four. It returns null for any character
 * outside the alphabet or a malformed last group.
 */
package com.alderia.cn.util;

public final class Base64Codec {

    private static char PAD_CHAR = '=';
    /**
     * Indexed by ASCII code; -1 marks characters outside the alphabet, and every other entry holds
     * its 6-bit value, so 'a' maps to 26 and '0' to 52.
     */
    private static byte[] decodeTable = new byte[128];
    /**
     * The reverse of decodeTable: index 0–63 gives the alphabet character.
     */
    private static char[] encodeTable = new char[64];

    static {
        // Every entry starts at -1, so only the letters, digits, '+' and '/' filled in below count
        // as valid.
        for (int i = 0; i < 128; ++i) {
            decodeTable[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; --i) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; --i) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; --i) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        for (int i = 0; i <= 25; ++i) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; ++i, ++j) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; ++i, ++j) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    private static boolean isWhitespace(char character) {
        return character == ' ' || character == '\r' || character == '\n' || character == '\t';
    }

    private static boolean isPadChar(char character) {
        return character == PAD_CHAR;
    }

    private static boolean isBase64Char(char character) {
        // The < 128 test must run first, because decodeTable has only 128 entries and a larger
        // char would index past it.
        return (character < 128) && (decodeTable[character] != -1);
    }

    public static String encode(byte[] buffer) {
        if (buffer == null)
        {
            return null;
        }
        // The output holds the number of 24-bit groups, rounded up, times four characters; 4 bytes
        // are 32 bits, which gives 2 groups and 8 chars.
        int bits = buffer.length * 8;
        if (bits == 0) {
            return "";
        }
        int letters = bits / 24;
        if (bits % 24 != 0) {
            ++letters;
        }
        char[] chars = new char[letters * 4];
        int triplets = bits / 24;
        int index = 0;
        int characters = 0;
        for (int i = 0; i < triplets; ++i) {
            byte character1 = buffer[characters++];
            byte character2 = buffer[characters++];
            byte character3 = buffer[characters++];
            byte character4 = (byte) (character2 & 0xF);
            byte character5 = (byte) (character1 & 0x3);
            // Java's >> copies the sign bit, so for a byte with its high bit set the XOR clears
            // the copied bits. For example, 0xFF >> 2 is still all ones, and ^ 0xC0 leaves 0x3F,
            // the value an unsigned shift would give.
            byte bytes1 = (byte) ((character1 & -128) == 0 ? (character1 >> 2) : ((character1 >> 2) ^ 0xC0));
            byte bytes2 = (byte) ((character2 & -128) == 0 ? (character2 >> 4) : ((character2 >> 4) ^ 0xF0));
            byte bytes3 = (byte) ((character3 & -128) == 0 ? (character3 >> 6) : ((character3 >> 6) ^ 0xFC));
            chars[index++] = encodeTable[bytes1];
            // The second char takes the low 2 bits of byte 1 above the high 4 bits of byte 2, the
            // third takes the low 4 bits of byte 2 above the top 2 of byte 3, and the fourth is
            // the low 6 bits of byte 3.
            chars[index++] = encodeTable[bytes2 | (character5 << 4)];
            chars[index++] = encodeTable[bytes3 | (character4 << 2)];
            chars[index++] = encodeTable[character3 & 0x3F];
        }
        // One leftover byte yields two characters and two pads, so 'M' (0x4D) becomes "TQ=="; two
        // leftover bytes (bits % 24 == 16) yield three characters and one pad.
        if (bits % 24 == 8) {
            byte character1 = buffer[characters++];
            byte character5 = (byte) (character1 & 0x3);
            byte bytes1 = (byte) ((character1 & -128) == 0 ? (character1 >> 2) : ((character1 >> 2) ^ 0xC0));
            chars[index++] = encodeTable[bytes1];
            chars[index++] = encodeTable[character5 << 4];
            chars[index++] = PAD_CHAR;
            chars[index++] = PAD_CHAR;
        } else if (bits % 24 == 16) {
            byte character1 = buffer[characters++];
            byte character2 = buffer[characters++];
            byte character4 = (byte) (character2 & 0xF);
            byte character5 = (byte) (character1 & 0x3);
            byte bytes1 = (byte) ((character1 & -128) == 0 ? (character1 >> 2) : ((character1 >> 2) ^ 0xC0));
            byte bytes2 = (byte) ((character2 & -128) == 0 ? (character2 >> 4) : ((character2 >> 4) ^ 0xF0));
            chars[index++] = encodeTable[bytes1];
            chars[index++] = encodeTable[bytes2 | (character5 << 4)];
            chars[index++] = encodeTable[character4 << 2];
            chars[index++] = PAD_CHAR;
        }
        return new String(chars);
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        char[] buffer = encoded.toCharArray();
        // stripWhitespace compacts in place, so afterwards only the first length entries of buffer
        // are meaningful.
        int length = stripWhitespace(buffer);
        if (length % 4 != 0) {
            return null;
        }
        int quanta = length / 4;
        // Empty or all-whitespace input decodes to an empty array, not null.
        if (quanta == 0) {
            return new byte[0];
        }
        // Sized for full groups; when the last group carries padding, a shorter copy is returned
        // instead.
        byte[] result = new byte[quanta * 3];
        int index = 0;
        int characters = 0;
        // Every group but the last must be four alphabet characters; padding is accepted only in
        // the last group, which is handled after the loop.
        for (int i = 0; i < quanta - 1; ++i) {
            char character1 = buffer[characters++];
            if (!isBase64Char(character1)) {
                return null;
            }
            char character2 = buffer[characters++];
            if (!isBase64Char(character2)) {
                return null;
            }
            char character3 = buffer[characters++];
            if (!isBase64Char(character3)) {
                return null;
            }
            char character4 = buffer[characters++];
            if (!isBase64Char(character4)) {
                return null;
            }
            byte byte1 = decodeTable[character1];
            byte byte2 = decodeTable[character2];
            byte byte3 = decodeTable[character3];
            byte byte4 = decodeTable[character4];
            // Four 6-bit values make 24 bits, split into three bytes; the 0xF0 and 0xF masks drop
            // bits left over from the shifts.
            result[index++] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[index++] = (byte) (((byte2 << 4) & 0xF0) | ((byte3 >> 2) & 0xF));
            result[index++] = (byte) ((byte3 << 6) | byte4);
        }
        char character1 = buffer[characters++];
        if (!isBase64Char(character1)) {
            return null;
        }
        char character2 = buffer[characters++];
        if (!isBase64Char(character2)) {
            return null;
        }
        byte byte1 = decodeTable[character1];
        byte byte2 = decodeTable[character2];
        char character3 = buffer[characters++];
        char character4 = buffer[characters++];
        if (isBase64Char(character3) && isBase64Char(character4)) {
            byte byte3 = decodeTable[character3];
            byte byte4 = decodeTable[character4];
            result[index++] = (byte) ((byte1 << 2) | (byte2 >> 4));
            result[index++] = (byte) (((byte2 << 4) & 0xF0) | ((byte3 >> 2) & 0xF));
            result[index++] = (byte) ((byte3 << 6) | byte4);
            return result;
        }
        // "xx==" carries one byte. The low 4 bits of the second value must be zero, otherwise the
        // text is not canonical and is rejected.
        if (isPadChar(character3) && isPadChar(character4)) {
            if ((byte2 & 0xF) != 0) {
                return null;
            }
            byte[] output = new byte[index + 1];
            System.arraycopy(result, 0, output, 0, index);
            output[index] = (byte) ((byte1 << 2) | (byte2 >> 4));
            return output;
        }

        // "xxx=" carries two bytes, and the low 2 bits of the third value must be zero.
        if (isBase64Char(character3) && isPadChar(character4)) {
            byte byte3 = decodeTable[character3];
            if ((byte3 & 0x3) != 0) {
                return null;
            }
            byte[] output = new byte[index + 2];
            System.arraycopy(result, 0, output, 0, index);
            output[index] = (byte) ((byte1 << 2) | (byte2 >> 4));
            output[index + 1] = (byte) (((byte2 << 4) & 0xF0) | ((byte3 >> 2) & 0xF));
            return output;
        }
        // Any other last group, such as '=' followed by an alphabet character, yields null.
        return null;
    }

    /**
     * Shifts each non-whitespace char left over the removed ones and returns the new length; a
     * null buffer gives 0.
     */
    private static int stripWhitespace(char[] buffer) {
        int index = 0;
        if (buffer != null) {
            for (int base = 0, length = buffer.length; base < length; ++base) {
                if (!isWhitespace(buffer[base])) {
                    buffer[index++] = buffer[base];
                }
            }
        }
        return index;
    }
}
