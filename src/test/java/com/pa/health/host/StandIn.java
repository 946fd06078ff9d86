package com.pa.health.host;

import android.graphics.Bitmap;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.PAHApplication;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;

/** What happens outside the app: the user's other device (or the insurer's side) at the backend stand-in, the gallery's pictures. */
public final class StandIn {
    private StandIn() {
    }

    /** Asks the backend stand-in as the user logged in to the app; returns the answer's data. */
    public static JSONObject asUser(String path, String... keyValues) {
        StringBuilder form = new StringBuilder("userId=").append(PAHApplication.getInstance().getLogin().getUserId());
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Phone.backend().baseUrl() + path + ".json").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A picture in the phone's storage, as the gallery hands it over. */
    public static File picture() {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + System.nanoTime() + ".png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
