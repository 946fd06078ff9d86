/*
 * Serves general JS calls. Each private method is invoked by name through the reflective dispatch,
 * with the raw JSON body, the callback id and the response channel. The calls route to a native
 * page, read device identity and device info, encrypt page parameters, go back or close the page,
 * and save a remote image. Image saving answers "1", "2" or "3" asynchronously, after a permission
 * check, an image download and a background write. Several methods return on empty or unusable
 * input without answering, which leaves the JS callback pending.
 */
package com.pa.health.jsbridge.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.image.ImageLoader;
import com.base.signing.ApiSignConfigs;
import com.base.widget.Navigator;
import com.pa.health.R;
import com.pa.health.WebViewJsInterface;
import com.pa.health.jsbridge.AbstractHandleJsCall;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.jsbridge.common.bean.CommonRouterBean;
import com.pa.health.jsbridge.common.bean.EncrypH5ParamBean;
import com.pa.health.jsbridge.common.bean.EnterpriseWechatSaveImageBean;
import com.pa.health.lib.http_encrypt.EncryptedRequestParams;
import com.pa.health.picture.util.ImageSaver;
import com.pa.health.picture.permissions.PermissionRequest;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil2;
import com.calviro.storage.encrypt.CryptoUtil;
import com.pingan.spartasdk.SpartaHandler;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class CommonOperationHandleJsCall extends AbstractHandleJsCall {
    /**
     * Result codes sent to JS by goSavePicture and saveImage: success, failure, and storage
     * permission refused.
     */
    private static String RESULT_SUCCESS = "1";
    private static String RESULT_FAIL = "2";
    private static final String RESULT_NO_HAVE_PERMISSION = "3";
    /**
     * Base folder handed to ImageSaver.getSavePath for saved images.
     */
    private String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pa_health";

    /**
     * H5跳转协议路由
     */
    private void asynGoCommonRouter(String body, String callbackId, JsCallback resultCallback) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // A malformed body makes fastjson throw here; the reflective dispatch wraps that exception
        // and only prints it.
        CommonRouterBean commonRouterBean = JSON.parseObject(body, CommonRouterBean.class);
        if (commonRouterBean == null || TextUtils.isEmpty(commonRouterBean.getRouterString())) {
            return;
        }

        // Sends no response to JS, neither after navigating nor on any of the early returns above.
        Navigator.navigate(commonRouterBean.getRouterString());
    }

    /**
     * 获取设备唯一标示
     */
    private void getBlockbox(String body, String callbackId, JsCallback resultCallback) {

        // A new handler is built on each call from the page's context. Any exception from
        // getResponsed or from sending the response is printed, and then no response is sent.
        SpartaHandler spartaHandler = new SpartaHandler(resultCallback.getWebHost().getWebActivityContext());
        try {
            resultCallback.respondWithValue(callbackId, spartaHandler.getResponsed());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void encrypH5param(String body, String callbackId, JsCallback resultCallback) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        EncrypH5ParamBean encrypH5ParamBean = JSON.parseObject(body, EncrypH5ParamBean.class);
        // A missing url or param is answered with the literal string "null", the same reply used
        // for every failure further down.
        if (TextUtils.isEmpty(encrypH5ParamBean.getUrl()) || TextUtils.isEmpty(encrypH5ParamBean.getParam())) {
            resultCallback.respondWithValue(callbackId,"null");
            return;
        }
        // The url selects a signing config. Its getSign() value is passed as both of the last two
        // encryptWithKey arguments.
        EncryptedRequestParams encryptedRequestParams = ApiSignConfigs.findConfig(encrypH5ParamBean.getUrl());
        if (encryptedRequestParams == null) {
            resultCallback.respondWithValue(callbackId,"null");
            return;
        }
        JSONObject paramObject = JSON.parseObject(encrypH5ParamBean.getParam());
        List<String> paramKeys = encryptedRequestParams.getParams();
        // paramKeys is only checked for being non-empty. The whole param object is encrypted, not
        // just the listed keys.
        if (paramObject == null || paramObject.isEmpty() || paramKeys == null || paramKeys.size() < 1) {
            resultCallback.respondWithValue(callbackId,"null");
            return;
        }

        // Starting from "null" means a failed encryption still answers, through the finally block,
        // with the same value as the early returns.
        String encRequestString = "null";
        try {
            encRequestString = CryptoUtil.getInstance().encryptWithKey(paramObject.toString(), CryptoUtil.transformation,
                    encryptedRequestParams.getSign(), encryptedRequestParams.getSign());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The finally block sends exactly one response for every call that reaches the try.
            resultCallback.respondWithValue(callbackId,encRequestString);
        }
    }
    /***
     * 获取设备基础信息
     */
    private void getDeviceInfo(String body, String callbackId, JsCallback resultCallback) {
        // Answers at once with the device info for the application context, not the page's
        // context.
        resultCallback.respondWithValue(callbackId,DensityUtil2.getDeviceInfo(BaseApplication.getInstance()));

    }

    /**
     * Returns silently when there is no callback or host. This call never responds to JS.
     */
    private void asynGoBack(String body, String callbackId, JsCallback resultCallback) {
        if (resultCallback == null) {
            return;
        }

        final WebViewJsInterface webHost = resultCallback.getWebHost();
        if (webHost == null) {
            return;
        }

        // WebView navigation and Activity.finish belong on the UI thread, so the work is posted
        // there; the bridge call itself may arrive on another thread.
        webHost.runOnUiThread(new Runnable() {
            public void run() {
                WebView webView = webHost.getWebView();
                try {
                    // Steps back in WebView history when it can, and closes the hosting Activity
                    // only when no history is left. Example: after going from page A to B, one
                    // call returns to A and a second call finishes the Activity.
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        Context webContext = webHost.getWebActivityContext();
                        if (webContext != null && webContext instanceof Activity) {
                            ((Activity) webContext).finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void asynRemoveWebPage(String body, String callbackId, JsCallback resultCallback) {
        if (resultCallback == null) {
            return;
        }

        final WebViewJsInterface webHost = resultCallback.getWebHost();
        if (webHost == null) {
            return;
        }

        // Closes the hosting Activity no matter what WebView history exists, unlike asynGoBack.
        webHost.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Context webContext = webHost.getWebActivityContext();
                    if (webContext != null && webContext instanceof Activity) {
                        ((Activity) webContext).finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created on the first save request and reused afterwards, so it stays tied to the Activity of
     * that first request.
     */
    private PermissionRequest rxPermissions;

    /**
     * 保存图片
     */
    private void goSavePicture(String body, String callbackId, JsCallback resultCallback) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        EnterpriseWechatSaveImageBean bean = JSON.parseObject(body, EnterpriseWechatSaveImageBean.class);
        if (bean == null) {
            return;
        }
        final Context context = resultCallback.getWebHost().getWebActivityContext();
        if (rxPermissions == null) {
            // The cast expects the page context to be an Activity. Any other Context type throws
            // ClassCastException, which the dispatcher only prints.
            rxPermissions = new PermissionRequest((Activity) context);
        }
        // A grant starts the image download and a refusal answers "3". onError and onComplete do
        // nothing, so an error from the permission stream leaves JS without an answer.
        rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean hasPermission) {
                        if (hasPermission) {
                            // With permission granted but no imageUrl, nothing is answered.
                            if (bean != null && !TextUtils.isEmpty(bean.getImageUrl())) {
                                ImageLoader.getInstance().loadBitmapAsync(bean.getImageUrl(), new ImageLoader.BitmapCallback() {
                                    @Override
                                    public void onSuccess(Bitmap bitmap) {
                                        // A downloaded bitmap goes to saveImage, which answers "1"
                                        // or "2"; a failed download answers "2" directly.
                                        saveImage(context, bitmap,resultCallback,callbackId);
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        resultCallback.respondWithValue(callbackId,RESULT_FAIL);
                                    }
                                });
                            }
                        } else {
                            resultCallback.respondWithValue(callbackId,RESULT_NO_HAVE_PERMISSION);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 保存图片
     */
    private void saveImage(final Context context, final Bitmap bitmap,JsCallback resultCallback,String callbackId) {
        // The copy, the file write and the media-scan broadcast run on an io thread because of
        // subscribeOn; the observer's callbacks run on the main thread because of observeOn.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // Works on an immutable ARGB_8888 copy so the loader's bitmap is left
                    // untouched; the copy is recycled once it has been written.
                    Bitmap shareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    if (shareBitmap == null) {
                        // This early answer is sent from the io thread. The emitter is never
                        // completed on this path, so the observer sends nothing more.
                        resultCallback.respondWithValue(callbackId,RESULT_FAIL);
                        return;
                    }
                    // The millisecond timestamp keeps names apart, for example
                    // "_savepic123456789.jpg".
                    String fileName = "_savepic" + System.currentTimeMillis() + ".jpg";
                    String filePath = ImageSaver.getSavePath(context, fileName, imgPath);
                    File outputFile = new File(filePath);
                    ImageSaver.saveBitmap(shareBitmap, outputFile);
                    // Asks the media scanner to index the new file so that it appears in the
                    // gallery.
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(outputFile)));
                    shareBitmap.recycle();
                    // Completes without emitting any item, so onNext never runs and onComplete
                    // answers "1".
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message is not read by the observer, which answers "2" for any error.
                    emitter.onError(new RuntimeException(context.getString(R.string.robot_text_save_failed)));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            public void onSubscribe(Disposable d) {

            }

            public void onNext(String s) {
                onSaved(s);
            }

            public void onError(Throwable throwable) {
                resultCallback.respondWithValue(callbackId,RESULT_FAIL);
            }

            public void onComplete() {
                resultCallback.respondWithValue(callbackId,RESULT_SUCCESS);
            }

            public void onSaved(String localPath) {
            }
        });

    }

}
