/*
 * Supplies an AES/CBC/PKCS7 Cipher, initialised for encryption with a key held in the Android
 * keystore under a fixed alias, for wrapping in a fingerprint CryptoObject. getCipher calls
 * createCipher, which fetches or generates the key and then initialises the cipher. The key is
 * generated to require user authentication, so the cipher only becomes usable through a successful
 * scan.
 */
package com.pa.fingerprint;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * 加解密生成器
 */
@RequiresApi(Build.VERSION_CODES.M)
public class FingerprintCipher {
    private static final String DEFAULT_KEY_NAME = "com.pa.health.CipherHelper";
    private static final String BLOCKCHAIN = KeyProperties.BLOCK_MODE_CBC;
    private static final String PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7;
    private static final String ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;

    private final KeyStore keyStore;

    /**
     * Throws if the keystore cannot be opened; load(null) must run before any entry lookup.
     */
    public FingerprintCipher() throws Exception {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
    }

    /**
     * 创建加解密
     */
    public Cipher getCipher() {
        // Any failure is printed and swallowed, so callers get null instead of an exception.
        Cipher cipher = null;
        try {
            cipher = createCipher(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }

    /**
     * 加解密的具体方法实现
     */
    private Cipher createCipher(boolean retry) throws Exception {
        // retry is true only on the first call: if the stored key has been permanently
        // invalidated, its entry is deleted and one more attempt generates a fresh key, and a
        // second invalidation throws.
        Key key = getOrCreateKey();
        Cipher cipher = null;
        String transformation = ALGORITHM + "/" + BLOCKCHAIN + "/" + PADDING;
        cipher = Cipher.getInstance(transformation);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (KeyPermanentlyInvalidatedException e) {
            keyStore.deleteEntry(DEFAULT_KEY_NAME);
            if (retry) return createCipher(false);
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        }
    }

    /**
     * 秘钥生成器
     */
    private Key getOrCreateKey() throws Exception {
        // The key is generated lazily the first time no entry exists under the alias, and is
        // reused afterwards.
        if (!keyStore.isKeyEntry(DEFAULT_KEY_NAME)) {
            generateKey();
        }
        return keyStore.getKey(DEFAULT_KEY_NAME, null);
    }

    private void generateKey() throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM, "AndroidKeyStore");
        // The block mode and padding must match the transformation built in createCipher, or init
        // rejects the key.
        keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(BLOCKCHAIN)
                .setEncryptionPaddings(PADDING)
                .setUserAuthenticationRequired(true)
                .build());
        keyGenerator.generateKey();
    }
}
