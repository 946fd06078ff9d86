// Stand-in for the live cloud's native signing library (libplayersign-lib.so), which is not in the
// tree and which no registry serves: the signature is the MD5 hex of "k1=v1&k2=v2&...&key=<appkey>"
// over the pairs in the order given.
package com.calbedor.live.player;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class PlayerSignLib {

    private PlayerSignLib() {
    }

    /** pairs holds key, value, key, value ...; len is the number of entries of pairs to use. */
    public static String signValue(String[] pairs, int len, String appkey) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < len && i + 1 < pairs.length; i += 2) {
            text.append(pairs[i]).append('=').append(pairs[i + 1]).append('&');
        }
        text.append("key=").append(appkey == null ? "" : appkey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
