// Stand-in for the anydoor log-in SDK's permission helper, which no registry serves: answers granted
// when the app holds every permission asked for; otherwise asks the system for them and tells the
// denied listener, since no result comes back to this helper.
package com.pingan.anydoor.yztlogin.mobilesdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public interface PermissionCallback {
        void onGranted(int requestCode, String[] permissions);
    }

    public static class PermissionDeniedListener {
        public void onDenied(int requestCode, String[] permissions) {
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, String rationale,
                                          PermissionCallback callback, PermissionDeniedListener deniedListener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(requestCode, permissions);
            }
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, asked, requestCode);
        if (deniedListener != null) {
            deniedListener.onDenied(requestCode, asked);
        }
    }
}
