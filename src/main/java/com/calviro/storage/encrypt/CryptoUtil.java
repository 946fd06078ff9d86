/*
 * Wraps AES/CBC encryption and Base64 encoding around two static key strings, and also offers a
 * variant that takes the key, IV and transformation from the caller. One lazily created instance
 * holds the IVs used by the primary and secondary methods, and encrypt and decrypt are shortcuts
 * to the secondary pair. The encoders post-process Base64 differently: encryptWithKey rewrites it
 * into a URL-style alphabet, encryptWithSecondaryKey only strips line breaks, and
 * encryptWithPrimaryKey leaves it unchanged.
 */
package com.calviro.storage.encrypt;

import android.text.TextUtils;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import codec.base64.Base64Decoder;
import codec.base64.Base64Encoder;

/**
 * 加密工具
 */
public class CryptoUtil {
    private static String primaryKey = CryptoConstants.PRIMARY_KEY;
    private static String secondaryKey = CryptoConstants.SECONDARY_KEY;
    private static CryptoUtil instance = null;
    private String primaryIv = "";
    private String secondaryIv = "";
    public static String transformation = "AES/CBC/PKCS7Padding";

    private CryptoUtil() {
    }

    /**
     * The instance is created on the first call and then reused, so both IV fields are shared by
     * every caller.
     */
    public static CryptoUtil getInstance() {
        if ( instance == null )
            instance = new CryptoUtil();
        return instance;
    }

    /**
     * Returns null when pass is null, pass is not 16 characters long, or algorithm is empty; a
     * null clear or iv throws NullPointerException.
     */
    public String encryptWithKey(String clear, String algorithm, String pass, String iv) throws Exception {

        if(pass == null)
            return null;
        if(pass.length() != 16)
            return null;
        if(TextUtils.isEmpty(algorithm))
            return null;
        
        // Only a case-insensitive match of transformation selects PKCS7 padding, and the name is
        // normalised to the exact field value. BouncyCastle is registered only if absent, because
        // that padding name comes from that provider. Any other string, even a valid one, falls
        // back to PKCS5.
        if(algorithm.equalsIgnoreCase(transformation)){
            algorithm=transformation;
            if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null){
                Security.addProvider(new BouncyCastleProvider());
            }
        }else{
            algorithm="AES/CBC/PKCS5Padding";
        }
        Cipher cipher = Cipher.getInstance(algorithm);
        byte[] keyBytes = pass.getBytes();
        SecretKeySpec key =new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encrypt = cipher.doFinal(clear.getBytes("utf-8"));
        Base64Encoder b64encoder = new Base64Encoder();
        // For a 16-byte plaintext, padding adds a full block and gives 32 bytes, which Base64
        // writes as 44 characters ending in one '='. After that '=' is dropped, the result is 43
        // characters.
        return b64encoder.encode(encrypt).replace("+", "-").replace("/", "_").replace("=", "").replace("\n", "");
    }

    /**
     * 次密钥加密
     */
    public String encrypt(String clear) throws Exception {
        return encryptWithSecondaryKey(clear);
    }

    /**
     * 次密钥解密
     */
    public String decrypt(String encrypt) throws Exception {
        return decryptWithSecondaryKey(encrypt);
    }

    // 主密钥加密
    public String encryptWithPrimaryKey(String clear) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key goes through the default charset here, while decryptWithPrimaryKey uses ASCII;
        // for an all-ASCII key both give the same bytes.
        byte[] keyBytes = primaryKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(primaryIv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encrypt = cipher.doFinal(clear.getBytes("utf-8"));
        Base64Encoder b64encoder = new Base64Encoder();
        return b64encoder.encode(encrypt);
    }

    // 次密钥加密
    public String encryptWithSecondaryKey(String clear) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = secondaryKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(secondaryIv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        byte[] encrypt = cipher.doFinal(clear.getBytes("utf-8"));
        Base64Encoder b64encoder = new Base64Encoder();
        return b64encoder.encode(encrypt).replaceAll("\r|\n", "");
    }

    // 次密钥解密
    public String decryptWithSecondaryKey(String encrypt) {
        // Any failure, such as bad Base64, a wrong key or bad padding, is printed and yields null
        // instead of an exception.
        String decrypted = null;
        try {
            byte[] raw = new Base64Decoder().decode(encrypt);
            IvParameterSpec iv = new IvParameterSpec(secondaryIv.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(secondaryKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrypted_bin = cipher.doFinal(raw);
            decrypted = new String(decrypted_bin, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    // 主密钥解密
    public String decryptWithPrimaryKey(String encrypt) throws Exception {
        String decrypted = null;
        try {
            byte[] keyBytes = primaryKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(primaryIv.getBytes());
            c.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            byte[] decodeBase64 = new Base64Decoder().decode(encrypt);
            byte[] decryptedBytes = c.doFinal(decodeBase64);
            decrypted = new String(decryptedBytes, "utf-8");
        } catch (Exception e) {
            // Despite the throws clause, every failure is caught here and turned into null without
            // printing.
            return null;
        }
        return decrypted;
    }
}
