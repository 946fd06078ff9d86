/*
 * Serializable holder for a list of items, each pairing an encrypted AES key string with its key
 * code.
 */
package com.dorlevo.bean;

import java.io.Serializable;
import java.util.List;

public class HealthEncryptKeyDataBean implements Serializable{
    public List<HealthEncryptKeyItemBean> encryptAesKeyList;

    public static class HealthEncryptKeyItemBean implements Serializable{
        public String encryptAesKey;
        public String keyCode;
    }
}
