// Stand-in for the IxreZa APM agent, which no registry serves: stored agent values; nothing is stored here, so every value reads 0.
package com.ixreza.core;

public class PreferenceStore {
    public static long getLong(String key) {
        return 0L;
    }
}
