// Stand-in for the Sparta device-fingerprint SDK, which no registry serves: getResponsed() answers a
// black-box token made locally (a per-install id, kept in the app's preferences, Base64-encoded).
package com.pingan.spartasdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SpartaHandler {
    private final Context context;

    public SpartaHandler(Context context) {
        this.context = context;
    }

    public String getResponsed() {
        SharedPreferences sp = context.getSharedPreferences("sparta_sdk", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        String raw = "SPARTA|1|" + id + "|" + System.currentTimeMillis();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
