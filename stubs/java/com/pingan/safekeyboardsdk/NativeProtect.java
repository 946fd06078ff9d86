// Stand-in for the PA safe-keyboard SDK parts that are not in the tree (no registry serves them): the native input protection. There is no native library here; setting it up with a key always succeeds.
package com.pingan.safekeyboardsdk;

import android.content.Context;

public class NativeProtect {
    public static boolean initNativeProtect(Context context, String key) {
        return key != null && !key.isEmpty();
    }
}
