/*
 * Decrypts RSA data with a public key. decryptString Base64-decodes the payload and hands it to
 * decryptBytes. decryptBytes parses the Base64 X.509 public key and decrypts in fixed-size blocks
 * with RSA/ECB/PKCS1Padding. decryptString then reads the joined result as UTF-8. Any key, Base64
 * or cipher failure propagates to the caller as an exception.
 */
package com.cylevo.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 使用RSA公钥分段解密
 */
public final class RsaUtils
{
    public static byte[] decryptBytes(byte[] ciphertext, String publicKeyStr) throws Exception
    {
        Cipher cipher;

        byte[] publicKeyByte = android.util.Base64.decode(publicKeyStr, android.util.Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyByte);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        int inputLen = ciphertext.length;
        // The ciphertext is cut into 256-byte chunks, each finished with its own doFinal, so 600
        // bytes are processed as 256, 256 and 88.
        int maxDecryptBlock = 256;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > maxDecryptBlock) {
                cache = cipher.doFinal(ciphertext, offSet, maxDecryptBlock);
            } else {
                cache = cipher.doFinal(ciphertext, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count, so each pass starts exactly one block
            // after the previous one.
            offSet = i * maxDecryptBlock;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

    public static String decryptString(final String encryptedData, String publicKeyStr)
            throws Exception
    {
        String dataStr = new String(decryptBytes(android.util.Base64.decode(encryptedData, android.util.Base64.DEFAULT), publicKeyStr), "UTF-8");
        return dataStr;

    }
}
