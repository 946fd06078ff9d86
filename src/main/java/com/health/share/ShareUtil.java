/*
 * Static helpers for share payloads: encoding a bitmap as PNG or as JPEG under a size limit,
 * downloading a URL into bytes, appending tracking parameters to a share URL, and parsing a URL's
 * query into a map. The I/O helpers log errors and return null instead of throwing.
 */
package com.health.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixreza.agent.android.instrumentation.HttpInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class ShareUtil {
    public static byte[] compressToPng(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 has no effect on PNG, which is lossless; when recycle is true, the caller
        // must not use the bitmap afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] imageBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageBytes;
    }
    /**
     * @param url 下载地址
     */
    public static byte[] downloadBytes(String url) {
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        byte[] data = null;
        try {
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(new URL(url).openConnection());
            // On a non-200 response inputStream stays null; readStream then fails inside its own
            // catch and null is returned.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            }
            data = readStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The stream and the connection are both released in finally, whether or not the read
            // succeeded.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data;
    }
    public static byte[] readStream(InputStream inStream) {
        ByteArrayOutputStream outStream = null;
        byte[] data = null;
        try {
            outStream = new ByteArrayOutputStream();
            int b;
            // Reads one byte per call; any failure, including a null stream, is logged and null is
            // returned.
            while ((b = inStream.read()) != -1) {
                outStream.write(b);
            }
            data = outStream.toByteArray();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    /**
     * 压缩为小于limit的Jpeg
     */
    public static byte[] compressToJpegLimit(Bitmap bitmap, int limit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        // The size is compared in whole KB by integer division. The loop re-encodes at 100, 95,
        // and so on down to 0, at most 21 passes, then returns the last result even if it is still
        // over the limit. E.g. with limit 100, a 350 KB first result keeps shrinking until
        // length/1024 ≤ 100.
        while (baos.toByteArray().length / 1024 > limit && quality >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5;
        }
        return baos.toByteArray();
    }

    /**
     * @param context     上下文
     * @param baseUrl     原始链接
     * @param uid         用户id
     * @param code        未使用
     * @param agentCode   agentCode参数
     * @param agentChanal 渠道来源
     * @param source      流量来源
     * @return url
     */
    public static String buildShareUrl(Context context, String baseUrl, String uid, String code, String agentCode, String agentChanal, String source) {
        // An empty baseUrl returns an empty string with no parameters added.
        if (TextUtils.isEmpty(baseUrl)) return "";
        StringBuilder queryBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(uid)) {
            // Only uid is added without a leading "&", so an empty uid makes the query start with
            // "&": base "a/b" with agentCode "A" gives "a/b?&agentCode=A". Values are appended
            // without URL encoding.
            queryBuilder.append("uid=" + uid);
        }
        if (!TextUtils.isEmpty(agentCode)) {
            queryBuilder.append("&agentCode=" + agentCode);
        }
        if (!TextUtils.isEmpty(agentChanal)) {
            queryBuilder.append("&agentChannel=" + agentChanal);
        }
        if (!TextUtils.isEmpty(source)) {
            queryBuilder.append("&pa_from=" + source);
        }
        StringBuilder urlBuilder = new StringBuilder();
        // Any "?" in baseUrl counts as an existing query, so the new parameters follow "&";
        // otherwise "?" is added. If every parameter is empty, the result ends in a bare "?" or
        // "&".
        if (baseUrl.contains("?")) {
            urlBuilder.append(baseUrl);
            urlBuilder.append("&");
            urlBuilder.append(queryBuilder.toString());
        } else {
            urlBuilder.append(baseUrl);
            urlBuilder.append("?");
            urlBuilder.append(queryBuilder.toString());
        }
        return urlBuilder.toString();
    }
    public static Map<String, String> parseQuery(String url) {
        Map<String, String> queryMap = new HashMap<>();
        String query = extractQuery(url);
        if (query == null) {
            return queryMap;
        }
        // Each pair is split on "=" and only the first two parts are kept, so "a=b=c" maps a to b.
        // A bare key maps to "", empty segments from "&&" are skipped, and a later duplicate key
        // overwrites an earlier one.
        String[] splits = query.split("[&]");
        for (String item : splits) {
            String[] kv = item.split("[=]");
            if (kv.length > 1) {
                queryMap.put(kv[0], kv[1]);
            } else if (!"".equals(kv[0])) {
                queryMap.put(kv[0], "");
            }
        }
        return queryMap;
    }
    private static String extractQuery(String url) {
        String query = null;
        // The whole URL is lowercased, so keys and values come back lowercase; a null url throws
        // here.
        String lowUrl = url.trim().toLowerCase();
        String[] arr = lowUrl.split("[?]");
        // When there are several "?", the loop keeps only the text after the last one: "a?x=1?y=2"
        // yields "y=2". A URL with nothing after "?" yields null, because split drops trailing
        // empty strings.
        if (lowUrl.length() > 1 && arr.length > 1) {
            for (int i = 1; i < arr.length; i++) {
                query = arr[i];
            }
        }
        return query;
    }

}
