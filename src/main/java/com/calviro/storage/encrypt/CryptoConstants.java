package com.calviro.storage.encrypt;

/**
 * Keys used by CryptoUtil and SerializableStorage; read from EncryptKeys, which the application
 * fills before any storage is used.
 */
final class CryptoConstants {

    static final String PRIMARY_KEY = EncryptKeys.getFirstKey();
    static final String SECONDARY_KEY = EncryptKeys.getSecondKey();

    private CryptoConstants() {
    }
}
