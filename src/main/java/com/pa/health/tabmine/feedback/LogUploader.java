/*
 * Uploads one log archive through UploadClient and forwards progress, success and failure to the
 * StepLogListener. The local file is deleted once the upload ends either way. The Disposable from
 * the upload is kept so the owner can reach it through getUploadDisposable; each uploadFile call
 * replaces it.
 */
package com.pa.health.tabmine.feedback;

import com.google.gson.JsonObject;
import com.pa.uploadfile.callback.UploadListener;
import com.pa.uploadfile.client.UploadClient;
import com.pa.uploadfile.task.UploadSingleItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 步态日志上传器
 */
public class LogUploader implements
        FeedbackContract.StepLogUploader {
    private Disposable disposable;
    // 日志视图回调
    private FeedbackContract.StepLogListener view;

    public LogUploader(FeedbackContract.StepLogListener view) {
        this.view = view;
    }

    @Override
    public void uploadFile(final File file) {
        Map<String, String> map = new HashMap<>();//上传附带的参数
        // These two form fields go with the file on every log upload.
        map.put("type", "1");
        map.put("logType", "1");
        UploadSingleItem uploadItemPro = buildUploadItem(
                map, file);// 获取上传任务
        // 发起上传请求
        disposable = new UploadClient<JsonObject>().upload(uploadItemPro,
                new UploadListener<JsonObject>() {
                    @Override
                    public void onProgress(int progress) {
                        if (view != null) {
                            view.changeProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject o) {
                        if (view != null) {
                            view.onStepLogSuccess(o);
                        }
                        // The archive is deleted after success and after failure, so a retry needs
                        // a new zip from LogExporter.
                        file.delete();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (view != null) {
                            // Only the throwable's message reaches the view, and it may be null.
                            view.onStepLogFailure(throwable.getMessage());
                        }
                        file.delete();
                    }
                });

    }

    //初始化上传对象
    private UploadSingleItem buildUploadItem(Map<String,
            String> map, File file) {
        UploadSingleItem item = new UploadSingleItem();
        // The API method is named by the string "uploadLog", so renaming it in UpStepLogFileApi is
        // not checked here by the compiler; the file is sent under the key "logName".
        item.setzClass(UpStepLogFileApi.class);
        item.setStringMethod("uploadLog");
        item.setStringKey("logName");
        item.setParamMap(map);
        item.setFile(file);
        return item;
    }

    @Override
    public Disposable getUploadDisposable() {
        return disposable;
    }
}
