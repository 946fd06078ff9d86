/*
 * Returns a random UUID with its four hyphens removed, leaving 32 hexadecimal characters.
 */
package com.health.dialog;

import android.text.TextUtils;

import java.util.UUID;

public class UuidUtil {
    public static String generateUuid() {
        String uuid = "-1";
        UUID uUid = UUID.randomUUID();
        if (uUid != null) {
            uuid = uUid.toString();
            if (!TextUtils.isEmpty(uuid)) {
                uuid = uuid.replace("-", "");
            }
        }
        return uuid;
    }
}
