package com.calviro.storage.encrypt;

/**
 * Signs a text by encrypting it with CryptoUtil; empty when encryption fails (the callers send it as a
 * form field or a bean field).
 */
public class EncryptHelper {

    private static final EncryptHelper INSTANCE = new EncryptHelper();

    public static EncryptHelper getInstance() {
        return INSTANCE;
    }

    public String encrypt(String clear) {
        try {
            return CryptoUtil.getInstance().encrypt(clear);
        } catch (Exception e) {
            return "";
        }
    }
}
