/*
 * Supplies the shared settings for IOBS uploads through a lazily created singleton. It initialises
 * the RequestManager, builds a Configuration whose upload zone follows the staging flag and whose
 * FileRecorder is rooted in a PA_Photo folder on external storage, and generates object keys.
 * PhotoMultipartUploader calls buildConfiguration and generateUniqueId once for each file it
 * uploads.
 */
package com.pa.health.lib.photo.multipart;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.pingan.iobs.http.Configuration;
import com.pingan.iobs.http.FileRecorder;
import com.pingan.iobs.http.RequestManager;
import com.pingan.iobs.http.Zone;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class IobsConfigManager {


    private static volatile IobsConfigManager instance;

    private IobsConfigManager() {
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance
     * once it is published.
     */
    public static IobsConfigManager getInstance() {
        if (null == instance) {
            synchronized (IobsConfigManager.class) {
                if (null == instance) {
                    instance = new IobsConfigManager();
                }
            }
        }
        return instance;
    }

    public void init2(Context context) {
        RequestManager.getInstance().init(context);
    }

    public Configuration buildConfiguration() {

        Zone zone = AppConfig2.isStaging() ? new Zone(new String[]{AppConfig2.toStandIn("https://stg-iobs-upload.example")}) : new Zone(new String[]{AppConfig2.toStandIn("https://iobs-upload.example")});
        // Builds the path <external storage>/PA_Photo/ with a trailing separator, which is passed
        // to FileRecorder.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PA_Photo" + File.separator;

        // Stays null when FileRecorder or the builder throws IOException, so callers can receive a
        // null Configuration.
        Configuration configuration = null;
        try {
            configuration = new Configuration.Builder()
                    .zone(zone)
                    .recorder(new FileRecorder(filePath))
                    .build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configuration;
    }


    /**
     * Returns a random UUID with its hyphens removed, 32 hex characters; the encoded current time
     * is used only if that string comes out empty.
     */
    public String generateUniqueId() {
        String stringId = null;
        if (UUID.randomUUID() != null) {
            stringId = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(stringId)) {
                stringId = stringId.replace("-", "");
            }
        }
        return TextUtils.isEmpty(stringId) ? DensityUtil2.encode(String.valueOf(System.currentTimeMillis())) : stringId;
    }
}
