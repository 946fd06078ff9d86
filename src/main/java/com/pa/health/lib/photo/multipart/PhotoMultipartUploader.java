/*
 * Uploads picked photo files by one of two paths, chosen from the target URL. When the URL's last
 * segment names upload_pic_v2, the upload goes through IOBS: a token is requested for each file
 * through IobsPresenterImpl, and RequestManager then uploads the file into a bucket picked by the
 * staging flag. Any other URL is sent as a multipart upload through UploadClient, with the URL's
 * file name as the API method. Both paths report through the same callback, error and progress
 * listeners, and every failure report carries code 0.
 */
package com.pa.health.lib.photo.multipart;

import android.app.Application;
import android.net.Uri;

import com.android.support.http.networkhandler.BaseErrorListener;
import com.android.support.http.networkhandler.BaseStateListener;
import com.loopj.android.http.RequestParams;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.httpapi.UploadPhotoApi;
import com.pa.uploadfile.callback.UploadListener;
import com.pa.uploadfile.client.UploadClient;
import com.pa.uploadfile.task.UploadSingleItem;
import com.cylevo.callback.BaseCallback;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.LogUtil;
import com.pingan.iobs.NetworkResponse;
import com.pingan.iobs.http.RequestListener;
import com.pingan.iobs.http.RequestManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

public class PhotoMultipartUploader {

    /**
     * Shared singleton; only the Application passed on the first getInstance call is kept, and
     * later arguments are ignored.
     */
    private static PhotoMultipartUploader instance;
    private Application application;
    /**
     * Created on the first IOBS upload and reused for every later token request.
     */
    private IobsContract.IobsPresenter presenter;


    public static PhotoMultipartUploader getInstance(Application application) {
        if (null == instance) {
            synchronized (PhotoMultipartUploader.class) {
                if (null == instance) {
                    instance = new PhotoMultipartUploader(application);
                }
            }
        }
        return instance;
    }

    private PhotoMultipartUploader(Application application) {
        this.application = application;
    }


    public void upload(String url, final BaseCallback callback, final BaseErrorListener errorListener, final BaseStateListener stateListener, final List<File> files, Map<String, String> paramMap) {
        // This fallback method name is kept only if Uri parsing throws before the first
        // assignment.
        String urlHead = "imageUpload";
        try {
            //Last path segment of the URL
            urlHead = Uri.parse(url).getLastPathSegment();
            //Part before the first dot
            urlHead = urlHead.split("\\.")[0];
        } catch (Exception e) {
        }

        final UploadSingleItem item = new UploadSingleItem();
        item.setzClass(UploadPhotoApi.class);
        item.setStringMethod(urlHead);

        // Example: a URL ending in upload_pic_v2.json gives upload_pic_v2 and switches to the
        // token flow, where paramMap is not used.
        if(urlHead.equals("upload_pic_v2")){//upload through IOBS
            uploadWithToken(callback,errorListener,stateListener,files);
            return;
        }
        item.setStringKey("imageMultipartFile");
        item.setParamMap(paramMap);

        RequestParams params = new RequestParams();
        params.setForceMultipartEntityContentType(true);
        // Each file is added under the same part name, imageMultipartFile; a file that cannot be
        // opened is printed and skipped.
        for (File file : files) {
            try {
                params.put("imageMultipartFile", file, "image/*", file.getName());
                item.setFile(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Extra form fields are copied in after the files; a null paramMap would throw here.
        for (String key : paramMap.keySet()) {
            params.put(key, paramMap.get(key));
        }

        // The item carries the UploadPhotoApi class, the method name, the part key and the
        // parameter map, and the result arrives as a Photo.
        new UploadClient<Photo>().upload(item, new UploadListener<Photo>() {
            @Override
            public void onProgress(int progress) {
                LogUtil.log("M_progress_Multip : " + progress);
                if (stateListener != null) {
                    // Progress is forwarded as reported, with 0 as the first argument.
                    stateListener.onProgress(0,progress);
                }
            }

            @Override
            public void onSuccess(Photo photo) {
                if (callback != null) {
                    // The Photo is serialised back to JSON with fastjson, so both upload paths
                    // hand handleBody a string.
                    callback.handleBody(com.alibaba.fastjson.JSON.toJSONString(photo));
                    LogUtil.log("M_onSuccess : onSuccess");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (errorListener != null) {
                    errorListener.onFailure(0,null,error);
                    LogUtil.log("M_onFailure_ : onFailure");
                }
            }
        });

    }


    /**
     * Requests a fresh token for each file, so n files cause n token calls and n separate uploads
     * whose callbacks may interleave; a null list does nothing.
     */
    public void uploadWithToken(final BaseCallback callback, final BaseErrorListener errorListener, final BaseStateListener stateListener,final List<File> files) {
        if(files == null){
            return;
        }
        for(final File file : files){
            if(presenter == null){
                presenter = new IobsPresenterImpl(null);
            }
            presenter.loadToken(callback, errorListener, stateListener,new IobsContract.IobsView() {
                @Override
                public void onTokenReceived(TokenBean tokenBean) {
                    // A failed token request arrives as null, and the upload is still attempted
                    // with an empty token.
                    String token = (tokenBean ==null ? "" :tokenBean.getToken());
                    String bucket = AppConfig2.isStaging() ? "jk-growth-pa032-dmz-stg-pri" : "jk-growth-pa032-dmz-prd-pri";
                    try {
                        // Each file gets a new object key from generateUniqueId and a freshly
                        // built Configuration.
                        RequestManager.getInstance().uploadFile(bucket,IobsConfigManager.getInstance().generateUniqueId() , file.getAbsolutePath(),
                                token,  IobsConfigManager.getInstance().buildConfiguration(), new RequestListener() {
                                    @Override
                                    public void onSuccess(int i, String s) {
                                        if (callback != null) {
                                            callback.handleBody(s);
                                        }
                                    }

                                    @Override
                                    public void onProgress(double totalSize, double progress) {
                                        if (stateListener != null) {
                                            // Converts the progress to a percentage, e.g. 512 of
                                            // 2048 gives 25; the int cast truncates any fraction.
                                            stateListener.onProgress(0,(int)(progress*100/totalSize));
                                        }
                                    }

                                    @Override
                                    public void onError(String s, NetworkResponse networkResponse) {
                                        if (errorListener != null) {
                                            // The error text is wrapped in a Throwable; the
                                            // NetworkResponse is not passed on.
                                            errorListener.onFailure(0,null,new Throwable(s));
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // An exception thrown while starting the upload is printed and passed
                        // to the error listener.
                        e.printStackTrace();
                        if (errorListener != null) {
                            errorListener.onFailure(0,null,e);
                        }
                    }

                }

                // The loading hooks are left empty because this view has no UI.
                @Override
                public void showLoadingView() {

                }

                @Override
                public void hideLoadingView() {

                }
            });
        }
    }

}
