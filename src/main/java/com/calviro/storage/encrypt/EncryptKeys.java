package com.calviro.storage.encrypt;

/**
 * The app's encryption keys, set once when the application starts.
 */
public class EncryptKeys {

    private static String firstKey;
    private static String secondKey;
    private static String thirdKey;
    private static String fourthKey;

    public static void setFirstKey(String key) {
        firstKey = key;
    }

    public static void setSecondKey(String key) {
        secondKey = key;
    }

    public static void setThirdKey(String key) {
        thirdKey = key;
    }

    public static void setFourthKey(String key) {
        fourthKey = key;
    }

    public static String getFirstKey() {
        return firstKey;
    }

    public static String getSecondKey() {
        return secondKey;
    }

    public static String getThirdKey() {
        return thirdKey;
    }

    public static String getFourthKey() {
        return fourthKey;
    }
}
