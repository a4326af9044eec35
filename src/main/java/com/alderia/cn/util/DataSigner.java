package com.alderia.cn.util;

import java.net.URLEncoder;

/**
 * Signs courier API requests: base64 of the md5 of the request data joined with the app key.
 */
public class DataSigner {

    private static final String APP_KEY = "YOUR_APP_KEY";

    public String sign(String requestData) throws Exception {
        // The key goes after the data; reversing the order gives a different signature. Base64 is
        // applied to the UTF-8 bytes of the digest string, not to raw digest bytes.
        return Base64Codec.encode(DigestUtil.hexDigest(requestData + APP_KEY).getBytes("UTF-8"));
    }

    /**
     * An unknown charset name throws UnsupportedEncodingException. Spaces become '+'.
     */
    public String urlEncode(String s, String charset) throws Exception {
        return URLEncoder.encode(s, charset);
    }
}
