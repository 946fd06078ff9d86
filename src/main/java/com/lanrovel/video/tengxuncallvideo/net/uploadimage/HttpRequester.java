/*
 * Uploads image streams as a multipart/form-data POST over HTTPS and returns the response body as
 * one string. The host is chosen by comparing the configured server path with the test path, and
 * the path suffix comes from the request's interface definition. Each stream in the FormFile list
 * becomes its own part, and when there is no list a single empty file part is sent. A reply other
 * than 200, or any exception, yields null.
 */
package com.lanrovel.video.tengxuncallvideo.net.uploadimage;

import android.util.Log;

import com.lanrovel.video.tengxuncallvideo.bussiness.model.BussinessConstants;
import com.lanrovel.video.tengxuncallvideo.net.Request;
import com.ixreza.agent.android.instrumentation.HttpInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

@Instrumented
public class HttpRequester {

    /**
     * Sixty seconds in milliseconds, applied only as the connect timeout and not as a read
     * timeout.
     */
    private static int REQUEST_TIME_OUT = 60 * 1000;


    /**
     * 上传图片
     */
    public static String postArrayForImage(Request request, FormFile formFile) {

        String requestUrl = "";

        // Compares by value, so the test upload host is used whenever SERVER_PATH holds the same
        // string as SERVER_PATH_Test.
        if (BussinessConstants.SERVER_PATH.equals(BussinessConstants.SERVER_PATH_Test)) {
            requestUrl = "https://upload-test.example/";
        } else {
            requestUrl = "https://upload.example/";
        }


        String attachmentName = "files";
        String newLine = "\r\n";
        String prefix = "--";
        // A fresh random boundary for each call, and the same value must appear in the
        // Content-Type header and in every delimiter.
        String boundary = UUID.randomUUID().toString();

        String CONTENT_TYPE = "image/jpg";
        String CHARSET = "UTF-8";

        try {
            Log.i("VideoCallMainActivity：", "" + requestUrl);
            // The opt string is appended directly, so the trailing slash of the base URL supplies
            // the separator.
            URL url = new URL(requestUrl + request.getServerInterfaceDefinition().getOpt());
            URLConnection conn = HttpInstrumentation.openConnection(url
                    .openConnection());
            // The cast requires an HTTPS URL, because any other connection type throws here and
            // ends in the outer catch with a null result.
            HttpsURLConnection httpURLConnection = (HttpsURLConnection) conn;
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            // Must be set before getOutputStream, which lets the request carry a body.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(REQUEST_TIME_OUT);

            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", CHARSET);
            // This boundary must match the one written before each part and in the closing
            // delimiter, or the server cannot split the parts.
            httpURLConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + boundary);
            OutputStream output = httpURLConnection.getOutputStream();
            DataOutputStream dos = new DataOutputStream(output);
            StringBuilder sb = null;
            // Each pass writes one part: delimiter, disposition, type header, a blank line, the
            // raw bytes, then CRLF.
            if (formFile.inputStreamValueList != null) {
                for (int i = 0; i < formFile.inputStreamValueList.size(); i++) {
                    InputStream is = formFile.inputStreamValueList.get(i);
                    sb = new StringBuilder();
                    // The filename is the current time in milliseconds plus .png, so two parts
                    // written within the same millisecond get the same name.
                    sb.append("Content-Disposition: form-data; name=\"" + formFile.inputStreamKey + "\"; filename=\"" + System.currentTimeMillis() + ".png\"" + newLine);
                    // 写入图片分隔符
                    dos.write((prefix + boundary + newLine).getBytes());
                    dos.write(sb.toString().getBytes());
                    // 写入图片类型
                    sb = new StringBuilder();
                    sb.append("Content-Type: " + CONTENT_TYPE
                            + "; charset=" + CHARSET + newLine);
                    // This blank line ends the part headers, and without it the server would read
                    // the image bytes as headers.
                    sb.append(newLine);
                    dos.write(sb.toString().getBytes());

                    // 写入图片数据
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // Copies the stream in 1 KB chunks until read returns -1, then closes it, so
                    // each stream is consumed and cannot be sent again.
                    while ((len = is.read(buffer)) != -1) {
                        dos.write(buffer, 0, len);
                    }
                    is.close();
                    // CRLF ends this part's data before the next delimiter or the closing one.
                    dos.write(newLine.getBytes());

                }
            } else {
                // 没有图片时写入空的文件段
                sb = new StringBuilder();
                // Used when the list is null, so the body still holds one part, with field name
                // "files" and an empty filename.
                sb.append(prefix).append(boundary).append(newLine);
                sb.append("Content-Disposition: form-data; name=\""
                        + attachmentName + "\"; filename=\"" + "" + "\"")
                        .append(newLine);
                sb.append("Content-Type: " + CONTENT_TYPE
                        + "; charset=" + CHARSET + newLine);
                sb.append(newLine);
                dos.write(sb.toString().getBytes());
                dos.write(newLine.getBytes());
            }

            // 写入结束分隔符
            dos.write((prefix + boundary + prefix + newLine).getBytes());
            // Pushes buffered bytes to the connection before getResponseCode waits for the reply.
            dos.flush();

            int responseCode = httpURLConnection.getResponseCode();
            // Any status other than 200 returns null, including other 2xx codes.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                //服务器出现异常
                Log.i("返回responseCode：", "" + responseCode);
                httpURLConnection.disconnect();
                return null;
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String result = null;
            String line = null;

            try {
                // Lines are joined with no separator, so the line breaks of the body are dropped
                // from the result.
                while ((line = bufferedReader.readLine()) != null) {
                    if (result == null) {
                        result = line;
                    } else {
                        result += line;
                    }
                }
                Log.i("返回result：", "" + result.toString());
            } finally {
                // The reader is closed and the connection dropped even if reading fails, and that
                // exception then reaches the outer catch so the method returns null.
                bufferedReader.close();
                httpURLConnection.disconnect();
            }
            return result;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been caught.
        return null;
    }
}
