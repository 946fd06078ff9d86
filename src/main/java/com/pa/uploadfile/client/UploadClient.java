package com.pa.uploadfile.client;

import com.base.nethelper.NetClient;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.network.bean.ResultException;
import com.pa.uploadfile.callback.UploadListener;
import com.pa.uploadfile.request.UploadRequestBody;
import com.pa.uploadfile.task.UploadSingleItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * Uploads files as a multipart form through the app's Retrofit: the item names the api interface
 * and the method to call with the body. The answer's data goes to onSuccess when the envelope code
 * is "1" and data is present; anything else goes to onFailure. Callbacks run on the main thread.
 */
public class UploadClient<T> {

    private static final String SUCCESS = "1";

    /** Uploads the item's file under its stringKey. */
    public Disposable upload(UploadSingleItem item, UploadListener<T> listener) {
        List<String> keys = new ArrayList<>();
        List<File> files = new ArrayList<>();
        if (item.getFile() != null) {
            keys.add(item.getStringKey());
            files.add(item.getFile());
        }
        return send(item, keys, files, listener);
    }

    public Disposable uploadSingle(UploadSingleItem item, UploadListener<T> listener) {
        return upload(item, listener);
    }

    /** Uploads the item's files, each under the key at the same index of stringKeys. */
    public Disposable uploadMultiple(UploadSingleItem item, UploadListener<T> listener) {
        List<String> keys = item.getStringKeys() == null ? new ArrayList<String>() : item.getStringKeys();
        List<File> files = item.getFiles() == null ? new ArrayList<File>() : item.getFiles();
        return send(item, keys, files, listener);
    }

    @SuppressWarnings("unchecked")
    private Disposable send(UploadSingleItem item, List<String> keys, List<File> files, final UploadListener<T> listener) {
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        final long totalLength = total;
        final long[] written = new long[1];
        com.pa.uploadfile.listener.UploadListener<T> progress = new com.pa.uploadfile.listener.UploadListener<T>() {
            @Override
            public void onProgress(long bytes, long length) {
                written[0] += bytes;
                if (listener != null && totalLength > 0) {
                    listener.onProgress((int) Math.min(100, written[0] * 100 / totalLength));
                }
            }
        };

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> params = item.getParamMap();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        for (int i = 0; i < files.size() && i < keys.size(); i++) {
            File file = files.get(i);
            builder.addFormDataPart(keys.get(i), file.getName(), new UploadRequestBody<T>(file, progress));
        }

        Flowable<TopResponse<T>> call;
        try {
            Object api = NetClient.getInstance().getRetrofit().create(item.getzClass());
            Method method = item.getzClass().getMethod(item.getStringMethod(), MultipartBody.class);
            call = (Flowable<TopResponse<T>>) method.invoke(api, builder.build());
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
            }
            return Disposables.disposed();
        }
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopResponse<T>>() {
                    @Override
                    public void accept(TopResponse<T> response) {
                        if (listener == null) {
                            return;
                        }
                        if (response != null && SUCCESS.equals(response.getCode()) && response.getData() != null) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onFailure(response == null ? new ResultException("", "empty response")
                                    : new ResultException(response.getCode(), response.getMsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (listener != null) {
                            listener.onFailure(throwable);
                        }
                    }
                });
    }
}
