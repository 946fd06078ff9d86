/*
 * Uploads a batch of photos from an intent one after another. Each photo is first written as a
 * JPEG into the app photo directory, compressing it when large, then posted as multipart to the
 * upload URL. onHandleIntent reads the URL, parameters, photos and selection state, submits one
 * UploadPhotoTask per photo to a single-thread executor and waits on each future in order. Results
 * go through the listener held by UploadBinder and are posted to the main thread: done or fail,
 * followed by an end signal sent as onUploadCancel. Successful uploads in claim-related states are
 * also merged into the locally cached image groups, keyed by a tag or the customer number.
 */
package com.pa.health.lib.photo;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.support.http.networkhandler.BaseErrorListener;
import com.android.support.http.networkhandler.BaseStateListener;
import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.compress.CompressListener;
import com.pa.health.lib.photo.compress.ImageCompressor;
import com.pa.health.lib.photo.multipart.PhotoMultipartUploader;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.ImageInfo;
import com.cylevo.callback.BaseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;

public class UploadPhotoService extends IntentService {

    /**
     * Read from each intent. UploadPhotoTask copies it when the task is built, so a later intent
     * cannot change a task already queued.
     */
    private String uploadUrl;
    private UploadBinder binder = new UploadBinder();

    /**
     * With one thread, photos are prepared and handed to the uploader strictly in submission
     * order.
     */
    private ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Exposed through UploadBinder.isUploading; it is true only while onHandleIntent waits on its
     * futures.
     */
    private boolean uploading = false;
    /**
     * Written through the binder on the caller's thread and read on the executor thread, hence
     * volatile.
     */
    private volatile boolean cancelled = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Used when the intent carries no state, and copied into each task at construction.
     */
    private SelectPhotoState selectState = SelectPhotoState.CLAIM_MULTI_SELECT;

    public UploadPhotoService() {
        super("intent_service_name");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onHandleIntent(Intent intent) {
        // Clears any cancel from an earlier batch so that it does not fail this one.
        cancelled = false;
        uploadUrl = intent.getStringExtra("param_upload_url");
        // With no URL extra, the upload falls back to the claims image upload alias.
        if (TextUtils.isEmpty(uploadUrl))
            uploadUrl = InsuranceApi.CLAIMS_IMAGE_UPLOAD_URL_ALIAS;

        ArrayList<Photo> photos = (ArrayList<Photo>) intent.getSerializableExtra("upload_photo_List");
        HashMap<String, String> uploadParam = (HashMap<String, String>) intent.getSerializableExtra("param_upload_param");
        this.selectState = (SelectPhotoState) intent.getSerializableExtra("param_select_photo_state");
        if (selectState == null) {
            selectState = SelectPhotoState.CLAIM_MULTI_SELECT;
        }
        // With nothing to upload, uploading stays false and the intent ends here.
        if (photos == null || photos.size() == 0) {
            return;
        }

        uploading = true;

        // futures and uploadTasks share indexes, so a failed future can be matched to its task.
        List<Future<UploadPhotoTask>> futures = new ArrayList<>();
        List<UploadPhotoTask> uploadTasks = new ArrayList<>();
        for (Photo photo : photos) {
            UploadPhotoTask task = new UploadPhotoTask(photo, uploadParam);
            Future<UploadPhotoTask> future = uploadExecutor.submit(task);
            futures.add(future);
            uploadTasks.add(task);
        }

        UploadPhotoTask uploadTask = null;
        for (int i = 0; i < futures.size(); i++) {
            try {
                // Assigned before get() so that the catch blocks report the task whose future
                // failed, not the previous one.
                uploadTask = uploadTasks.get(i);
                // Blocks this worker thread until the task's execute returns. When compression
                // runs asynchronously, that return comes before the upload has happened.
                uploadTask = futures.get(i).get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                this.notifyUploadFailed(uploadTask);
            } catch (ExecutionException e) {
                e.printStackTrace();
                this.notifyUploadFailed(uploadTask);
            }
        }
        // Cleared once every future has returned or failed.
        uploading = false;
    }

    /**
     * The cache key is a tag string for the CLAIM_AND_PRE and EXPENSE states, and the customer
     * number otherwise; without a customer number the method returns at once. Only photos already
     * in UPLOAD_DONE are merged.
     */
    private void updateCustomerPhotos(Photo uploadPhoto, SelectPhotoState selectState) {
        RelativeCustomerInfo.ContentBean customerInfo = PhotoAppFacade.getCustomerInfo();
        ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> clientImages;

        if (selectState == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT) {
            clientImages = PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));
        } else if (selectState == SelectPhotoState.EXPENSE_MULTI_SELECT) {
            clientImages = PhotoAppFacade.getClaimImages(getString(R.string.photo_expense_tag));
        } else {
            if (customerInfo == null || TextUtils.isEmpty(customerInfo.getCustomerNo()))
                return;
            clientImages = PhotoAppFacade.getClaimImages(customerInfo.getCustomerNo());
        }

        // Builds the ImageInfo plus a one-image group to use if the cache has no group of this
        // image type.
        if (uploadPhoto != null && uploadPhoto.getUploadType() == Photo.UPLOAD_TYPE.UPLOAD_DONE) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setImageName(uploadPhoto.getImageName());
            imageInfo.setImageUrl(uploadPhoto.getImageUrl());
            imageInfo.setImageId(uploadPhoto.getImageId());
            imageInfo.setImagePath(uploadPhoto.getPath());
            imageInfo.setIsNeedMove(uploadPhoto.getIsNeedMove());
            imageInfo.setMoveReminder(uploadPhoto.getMoveReminder());
            imageInfo.setRealType(uploadPhoto.getRealType());
            imageInfo.setImageType(uploadPhoto.getUploadPhotoType().getImageType());

            ArrayList<ImageInfo> images = new ArrayList<>();
            images.add(imageInfo);
            ClaimDetailInfo.ClaimsImageInfosBean imageInfosBean = new ClaimDetailInfo.ClaimsImageInfosBean();
            imageInfosBean.setImageType(uploadPhoto.getUploadPhotoType().getImageType());
            imageInfosBean.setImageInfo(images);

            // Example: if the cache holds groups for two image types and the photo's type matches
            // the second, the image is appended to that group and no group is added. With no
            // match, the new group is appended. With a null or empty cache, the list ends up
            // holding only the new group.
            boolean find = false;
            if (clientImages != null && clientImages.size() > 0) {
                for (ClaimDetailInfo.ClaimsImageInfosBean imageTypeInfo : clientImages) {
                    if (imageTypeInfo.getImageType().equals(uploadPhoto.getUploadPhotoType().getImageType())) {
                        List<ImageInfo> typeImages = imageTypeInfo.getImageInfo();
                        if (typeImages != null) {
                            typeImages.add(imageInfo);
                        } else {
                            // A matching group with a null image list takes the one-element list
                            // built above.
                            imageTypeInfo.setImageInfo(images);
                        }
                        find = true;
                        break;
                    }
                }

                if (!find) {
                    clientImages.add(imageInfosBean);
                }
            } else { // 图片列表为空
                if (clientImages == null) {
                    clientImages = new ArrayList<>();
                }
                clientImages.add(imageInfosBean);
            }
            // Writes the list back under the same key that was used to read it.
            if (selectState == SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT) {
                PhotoAppFacade.setClaimImages(clientImages, getString(R.string.photo_claims_and_pre_claims_tag));
            } else if (selectState == SelectPhotoState.EXPENSE_MULTI_SELECT) {
                PhotoAppFacade.setClaimImages(clientImages, getString(R.string.photo_expense_tag));
            } else {
                PhotoAppFacade.setClaimImages(clientImages, customerInfo.getCustomerNo());
            }
        }

    }

    /**
     * The status is set on the main thread before the listener sees the photo, and
     * updateCustomerPhotos depends on UPLOAD_DONE. notifyUploadFinished posts a further runnable,
     * so the end signal always follows the done callback.
     */
    private void notifyUploadDone(final UploadPhotoTask task) {
        if (mainHandler == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.getPhoto().setUploadType(Photo.UPLOAD_TYPE.UPLOAD_DONE);
                if (binder.getUploadListener() != null) {
                    binder.getUploadListener().onUploadDone(task.getPhoto());
                }

                // 理赔相关的选择状态下，同步更新本地保存的图片列表
                if (SelectPhotoState.CLAIM_MULTI_SELECT == task.selectState
                        || SelectPhotoState.CLAIM_AND_PRE_MULTI_SELECT == task.selectState
                        || SelectPhotoState.EXPENSE_MULTI_SELECT == task.selectState) {
                    updateCustomerPhotos(task.getPhoto(), task.selectState);
                }

                notifyUploadFinished(task);
            }
        });
    }

    /**
     * Sends the end-of-upload signal through onUploadCancel after both success and failure.
     */
    private void notifyUploadFinished(final UploadPhotoTask task) {
        if (mainHandler == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binder.getUploadListener() != null) {
                    binder.getUploadListener().onUploadCancel(task.getPhoto());
                }
            }
        });
    }

    /**
     * Marks the task's photo as UPLOAD_FAILS, reports it through onUploadFail, then sends the end
     * signal.
     */
    private void notifyUploadFailed(final UploadPhotoTask task) {
        if (mainHandler == null) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    task.getPhoto().setUploadType(Photo.UPLOAD_TYPE.UPLOAD_FAILS);
                }
                if (binder.getUploadListener() != null) {
                    binder.getUploadListener().onUploadFail(task.getPhoto());
                }
                notifyUploadFinished(task);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bound client gets the same binder, and uses it to register the listener and to
        // cancel.
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the executor from accepting new tasks; tasks already submitted still run.
        uploadExecutor.shutdown();
        Log.e("", "Service onDestroy");
    }

    /**
     * Link between bound clients and the service. It holds the one listener that receives all
     * results and exposes the uploading and cancelled flags of the enclosing service.
     */
    public class UploadBinder extends Binder {
        private PhotoUploadListener uploadListener;

        public void setUploadListener(PhotoUploadListener uploadListener) {
            this.uploadListener = uploadListener;
        }

        public PhotoUploadListener getUploadListener() {
            return this.uploadListener;
        }

        /**
         * Reads the service flag, so it is false before the first batch and between batches.
         */
        public boolean isUploading() {
            return uploading;
        }

        /**
         * Only tasks whose execute has not yet begun see the flag and fail; uploads already
         * running continue.
         */
        public void setCancelled(boolean cancelled) {
            UploadPhotoService.this.cancelled = cancelled;
        }

        /**
         * Removes every runnable still pending on the main handler, including queued result
         * callbacks.
         */
        public void clearCallbacks() {
            if (mainHandler != null)
                mainHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * One photo's upload job. call() runs on the executor and returns the task itself, which
     * onHandleIntent receives from the future.
     */
    public class UploadPhotoTask implements Callable {
        private Photo photo;
        private HashMap<String, String> requestParams;
        /**
         * These initializers capture the service's URL and state at construction, inside
         * onHandleIntent.
         */
        private final String uploadUrl = UploadPhotoService.this.uploadUrl;
        private final SelectPhotoState selectState = UploadPhotoService.this.selectState;

        @Override
        public Object call() throws Exception {
            return execute();
        }

        public UploadPhotoTask(Photo photo, HashMap<String, String> requestParams) {
            this.photo = photo;
            this.requestParams = requestParams;
        }

        /**
         * Checks for cancellation and a missing source file first; either one fails the task. If a
         * cached thumb file for the source exists it is uploaded as is; otherwise the source is
         * compressed or re-encoded to that path first.
         */
        public UploadPhotoTask execute() throws Exception {
            photo.setUploadType(Photo.UPLOAD_TYPE.UPLOADING);

            if (cancelled) {
                Log.e("isCancel", "isCancel : " + cancelled);
                notifyUploadFailed(this);
                return this;
            }

            File file = new File(photo.getPath());
            if (!file.exists()) {
                notifyUploadFailed(this);
                return this;
            }
            File cacheDir = AppDirs.getPhotoDir(getApplicationContext());
            // The cache name is "thumb" plus ImageCompressor.buildFileName for the source, placed
            // in the app photo directory.
            File cacheImageFile = new File(cacheDir.getAbsolutePath() + "/thumb" + ImageCompressor.getInstance().buildFileName(file, ".jpeg"));
            if (cacheImageFile.exists()) {
                uploadFile(photo, cacheImageFile);
            } else {
                int[] mPhotoSize = ImageCompressor.getInstance().getImageSize(file.getAbsolutePath());
                // 宽或高超过2000，或文件不小于600KB时按比例压缩，否则直接转存为JPEG
                if (mPhotoSize[0] > 2000 || mPhotoSize[1] > 2000 || file.length() / 1024 >= 600) {
                    ImageCompressor.getInstance()
                            .setSourceFile(file)
                            .setCacheDir(cacheDir)
                            .setFormat(Bitmap.CompressFormat.JPEG)
                            .setFileName(cacheImageFile.getName())
                            .setSampleRatio(2000)
                            .setMaxSize(500L)
                            .setListener(new CompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadFile(photo, file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    notifyUploadFailed(UploadPhotoTask.this);
                                }
                            })
                            .start();
                    // Returns before compression finishes; onSuccess or onError carries the task
                    // on from there.
                    return this;
                } else {
                    // Smaller images are written as JPEG to the cache path and uploaded right
                    // away.
                    File thumbFile = ImageCompressor.getInstance().compressFile(cacheImageFile.getAbsolutePath(), file.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
                    uploadFile(photo, thumbFile);
                    return this;
                }
            }
            return this;
        }

        /**
         * Copies the intent's parameters and fills only missing keys, so caller values win:
         * imageType from the photo's upload type, userId when a uid exists, accessToken, and
         * addValidate set to "1".
         */
        private void uploadFile(final Photo current, final File file) {
            Map<String, String> params = new HashMap<>();
            params.putAll(requestParams);
            if (!params.containsKey("imageType")) {
                params.put("imageType", "" + current.getUploadPhotoType().getImageType());
            }

            if (!params.containsKey("userId") && !TextUtils.isEmpty(AppPrefs.getCurrentUid())) {
                params.put("userId", AppPrefs.getCurrentUid());
            }
            if (!params.containsKey("accessToken")) {
                params.put("accessToken", AppPrefs.getCurrentUserToken());
            }
            if (!params.containsKey("addValidate")) {
                params.put("addValidate", "1");
            }

            List<File> files = new ArrayList<>();
            files.add(file);

            BaseCallback callback = new BaseCallback() {
                @Override
                public void handleBody(String s) {
                    // A body that fastjson cannot parse leaves response null, which counts as a
                    // failure.
                    Photo response = null;
                    try {
                        response = JSON.parseObject(s, Photo.class);
                    } catch (Exception e) {

                    }
                    if (response == null) {
                        notifyUploadFailed(UploadPhotoTask.this);
                        return;
                    }
                    // Copies the server's fields into the task's photo before the done notice.
                    Photo.photo2ToPhoto1(UploadPhotoTask.this.getPhoto(), response);
                    notifyUploadDone(UploadPhotoTask.this);
                }
            };

            BaseErrorListener errorListener = new BaseErrorListener(false,
                    false,
                    false) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable) {
                    notifyUploadFailed(UploadPhotoTask.this);
                }
            };

            BaseStateListener stateListener = new BaseStateListener() {
                @Override
                public void onProgress(int progress, final int bytesWritten) {
                    if (mainHandler == null)
                        return;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only values up to 100 are forwarded, reported as this photo's
                            // progress.
                            if (binder.getUploadListener() != null && bytesWritten <= 100) {
                                binder.getUploadListener().onUploadProgress(current, bytesWritten);
                            }
                        }
                    });
                }
            };

            // uploadUrl here is the task's captured copy, not the service's current field.
            PhotoMultipartUploader.getInstance(UploadPhotoService.this.getApplication()).upload(
                    uploadUrl,
                    callback,
                    errorListener,
                    stateListener,
                    files,
                    params);
        }

        public Photo getPhoto() {
            return photo;
        }
    }
}
