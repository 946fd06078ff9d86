/*
 * Request body that uploads a file as multipart/form-data and reports write progress. writeTo
 * routes the wrapped file body through a ProgressSink, which passes each chunk on to the real sink
 * and then tells the listener the chunk's size and the total.
 */
package com.pa.uploadfile.request;

import java.io.File;
import java.io.IOException;

import com.pa.uploadfile.listener.UploadListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadRequestBody<T> extends RequestBody {

    private RequestBody requestBody;

    private UploadListener<T> listener;

    private long totalLength;

    public UploadRequestBody(File file, UploadListener<T> listener) {
        this.requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.listener = listener;
    }

    public UploadRequestBody(long totalLength, File file, UploadListener<T> listener) {
        this.requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.listener = listener;
        this.totalLength = totalLength;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        requestBody.writeTo(bufferedSink);
        // The buffer sits between the file body and ProgressSink, so without this flush the last
        // bytes might never reach the network sink or the listener.
        bufferedSink.flush();
    }

    protected final class ProgressSink extends ForwardingSink {

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            if (listener != null) {
                // Reports this chunk's size, not a running sum: 8192 bytes of a 20000-byte file
                // gives onProgress(8192, 20000). A totalLength of 0, as the first constructor
                // leaves it, falls back to the file body's length.
                if (totalLength > 0) {
                    listener.onProgress(byteCount, totalLength);
                } else {
                    listener.onProgress(byteCount, contentLength());
                }
            }
        }
    }
}
