/*
 * Produces a random identifier: a random UUID's text with its hyphens removed, or an encoded
 * current-time string if that text is empty.
 */
package com.dorlevo.storage;

import android.text.TextUtils;

import com.cylevo.util.DensityUtil2;

import java.util.UUID;

public class UuidHelper {
    public static String randomId() {
        String uid;
        if (UUID.randomUUID() != null) {
            uid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(uid)) {
                uid = uid.replace("-", "");
            }
        } else {
            uid = null;
        }
        return TextUtils.isEmpty(uid) ? DensityUtil2.encode(String.valueOf(System.currentTimeMillis())) : uid;
    }
}
