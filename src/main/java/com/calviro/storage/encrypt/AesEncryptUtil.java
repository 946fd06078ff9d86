/*
 * Encrypts a UTF-8 string with AES/CBC/PKCS5Padding and returns the ciphertext as Base64, or null
 * when the password is null or not exactly 16 characters long.
 */
package com.calviro.storage.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.base64.Base64Encoder;

public class AesEncryptUtil {

    public static String encrypt(String clear, String pass, String iv) throws Exception {

        if(pass == null)
            return null;
        if(pass.length() != 16)
            return null;

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key bytes use the platform default charset, so 16 single-byte characters give a 16-byte
        // AES-128 key.
        byte[] keyBytes = pass.getBytes();
        SecretKeySpec key =new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encrypt = cipher.doFinal(clear.getBytes("utf-8"));
        Base64Encoder b64encoder = new Base64Encoder();
        return b64encoder.encode(encrypt);
    }

}
