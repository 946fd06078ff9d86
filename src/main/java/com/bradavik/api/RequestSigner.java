/*
 * Makes header values as lowercase hex SHA-256 digests of the package name or of request fields:
 * each sign method turns a form body, multipart body or URL into ordered text or bytes, and the
 * digest helpers return 64 hex characters.
 */
package com.bradavik.api;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okio.Buffer;

/**
 * Values of the request headers "voucher" and "paramSign": SHA-256 digests (hex) of the app's
 * identity and of the request's fields.
 */
public class RequestSigner {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private RequestSigner() {
    }

    public static String getVoucher(Context context) {
        return digest(context == null ? "" : context.getPackageName());
    }

    public static String signForm(FormBody body) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < body.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            // Fields keep the body's order and stay encoded: fields a=1 and b=2 give a=1&b=2.
            sb.append(body.encodedName(i)).append('=').append(body.encodedValue(i));
        }
        return digest(sb.toString());
    }

    public static String signMultipart(MultipartBody body) {
        Buffer buffer = new Buffer();
        // Each part adds its header text and then its body bytes, in part order, so the digest
        // covers both.
        for (MultipartBody.Part part : body.parts()) {
            if (part.headers() != null) {
                buffer.writeUtf8(part.headers().toString());
            }
            try {
                part.body().writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return digest(buffer.readByteArray());
    }

    public static String signUrl(HttpUrl url) {
        String query = url.encodedQuery();
        // The '?' and query are added only when a query exists, giving /v1/list?page=2 or just
        // /v1/list.
        return digest(url.encodedPath() + (query == null ? "" : "?" + query));
    }

    private static String digest(String text) {
        return digest(text.getBytes(UTF8));
    }

    private static String digest(byte[] data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // b & 0xff maps the signed byte to 0..255 so %02x writes exactly two digits; byte
                // -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-256 on the platform the result is an empty string, not an exception.
            return "";
        }
    }
}
