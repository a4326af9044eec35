/*
 * Produces a Base64 SHA1WithRSA signature of a string's UTF-8 bytes using a Base64-encoded PKCS#8
 * RSA private key.
 */
package com.alderia.cn.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 使用私钥创建 RSA 签名
 * 签名算法为SHA1WithRSA
 *
 * @see #sign
 */
public class RsaSigner {
    /**
     * 生成 RSA 签名
     */
    public static String sign(String content, String base64PrivateKey) {
        try {
            // The key text is Base64-decoded into PKCS#8 bytes before KeyFactory turns it into a
            // PrivateKey.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(base64PrivateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signatureChecker = java.security.Signature.getInstance("SHA1WithRSA");
            signatureChecker.initSign(privateKey);
            signatureChecker.update(content.getBytes("UTF-8"));
            // The raw signature bytes are Base64-encoded so the result can be sent as text.
            return Base64Codec.encode(signatureChecker.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
