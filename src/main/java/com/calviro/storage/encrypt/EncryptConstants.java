package com.calviro.storage.encrypt;

/**
 * The key appended to signed record texts; read from EncryptKeys, which the application fills
 * at start.
 */
public final class EncryptConstants {

    public static final String SIGN_KEY = EncryptKeys.getThirdKey();

    private EncryptConstants() {
    }
}
