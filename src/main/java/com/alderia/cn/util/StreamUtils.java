/*
 * Reads an input stream to its end and returns the bytes as text.
 */
package com.alderia.cn.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
	/**
	 * 将输入流转换成字符串
	 */
	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		// Reads one byte per call until read returns -1; the stream is left open for the caller to
		// close.
		int i = is.read();
		while (i != -1) {
			bo.write(i);
			i = is.read();
		}
		// The bytes are decoded with the platform default charset.
		return bo.toString();
	}
}
