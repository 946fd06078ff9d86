package com.pa.health.lib.photo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.health.sp.AppPrefs;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.dialog.PhotoPicker;
import com.pa.health.lib.photo.utils.SelectPhotoState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A controller to help control the photo upload process.
 */
public class PhotoUploadController {

    /**
     * Photo Selector
     */
    private PhotoPicker photoSelector;
    /**
     * The upload binder from upload photo service.
     */
    private UploadPhotoService.UploadBinder uploadBinder;
    /**
     * The base activity in context.
     */
    private BaseActivity activity;
    /**
     * The selected photo state which means the selected photo belongs to which module. E.g. card or claims.
     */
    private SelectPhotoState selectState;
    /**
     * The upload action callback, this callback will receive the upload status, including fail and done.
     */
    private UploadResultCallback resultListener;
    /**
     * The selected photos.
     */
    private List<Photo> photos;
    /**
     * The upload url to be set.
     */
    private String uploadUrl = "";
    /**
     * The upload type of image which means the selected photo belongs to which group.
     */
    private String imageType = "";
    /**
     * An optional image view to preview the selected photo, auth image only.
     */
    private ImageView imageView;
    /**
     * The handler to control the Thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The optional extra parameters to add to the upload network request param.
     */
    private Map<String, String> extraParams;
    /**
     * Whether bindService has been called for the connection.
     */
    private boolean serviceBound;

    public PhotoUploadController(BaseActivity activity, SelectPhotoState selectState) {
        // The activity must implement UploadResultCallback, or construction throws
        // ClassCastException.
        this.resultListener = (UploadResultCallback) activity;
        this.activity = activity;
        this.selectState = selectState;
    }

    /**
     * Start the photo selection and upload step.
     */
    public void startSelection() {
        if (activity == null) {
            return;
        }
        photoSelector = new PhotoPicker(activity, selectState);
        photoSelector.setPhotoSelectCallback(new PhotoPicker.PhotoSelectCallback() {
            @Override
            public void onPhotosSelected(List<Photo> photos, int photoSelectState) {
                // Kept so getPhotos returns the latest selection; the same list is then marked and
                // uploaded.
                PhotoUploadController.this.photos = photos;
                startUpload((ArrayList<Photo>) photos);
            }
        });

        // bind 上传照片 service
        Intent service = new Intent(activity, UploadPhotoService.class);
        activity.bindService(service, connection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Release all the system resources related to this photo uploader.
     */
    public void release() {
        // Unbinding is skipped before startSelection, since the connection was never bound.
        // connection is nulled after unbinding, so a second call skips this.
        if (connection != null && activity != null && serviceBound) {
            activity.unbindService(connection);
            connection = null;
        }
        if (uploadBinder != null) {
            uploadBinder.setCancelled(true);
            uploadBinder.clearCallbacks();
            // Detaching the listener stops further service callbacks to this controller, whose
            // mainHandler is nulled below.
            uploadBinder.setUploadListener(null);
            uploadListener = null;
            uploadBinder = null;
        }
        if (mainHandler != null) {
            // Drops queued done and fail runnables, so resultListener is not called after release.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * Bind the optional auth image view to preview the selected photo and show the photo selection dialog.
     *
     * @param imageView The optional auth image view
     */
    public void bindImageView(ImageView imageView) {
        this.imageView = imageView;
        // Requires startSelection first, because photoSelector is created there. The image view is
        // only used for CLAIMS_AUTH previews.
        photoSelector.show();
    }

    private PhotoUploadListener uploadListener = new PhotoUploadListener() {
        @Override
        public void onUploadStart(Photo photo) {
            if (activity != null) {
                // Called once per photo from startUpload; in this listener, only onUploadCancel
                // hides it.
                activity.showLoadingView();
            }
        }

        @Override
        public void onUploadProgress(final Photo photo, final int later) {
            Log.e("uploadPhotoProgress", "progress : " + later);
        }

        @Override
        public void onUploadDone(final Photo photo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Card photos are reported without a preview; every other state takes the
                        // else branch.
                        if (SelectPhotoState.CARD_UPLOAD == selectState) { // 证件照
                            resultListener.uploadPhotoDone(photo);
                        } else { // 保单理赔照片
                            // A preview loads only for CLAIMS_AUTH with a bound image view and a
                            // non-empty URL. uploadPhotoDone is called either way.
                            if (imageView != null && !TextUtils.isEmpty(photo.getImageUrl()) && SelectPhotoState.CLAIMS_AUTH == selectState) {
                                ImageLoader.getInstance().loadImage(photo.getImageUrl(), imageView, R.drawable.photo_auth_white_bg, 3);
                            }
                            resultListener.uploadPhotoDone(photo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onUploadFail(final Photo photo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Not wrapped in try/catch, unlike the done path.
                    resultListener.uploadPhotoFails(photo);
                }
            });
        }

        @Override
        public void onUploadCancel(final Photo photo) {
            if (activity != null) {
                activity.hideLoadingView();
            }
        }
    };

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (UploadPhotoService.UploadBinder) service;
            uploadBinder.setUploadListener(uploadListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 上传照片, 如果 list 不为空, 则上传里面的图片对象
     *
     * @param list 待上传的照片的集合
     */
    private void startUpload(final ArrayList<Photo> list) {
        if (activity == null) {
            return;
        }
        Intent service = new Intent(activity, UploadPhotoService.class);
        if (list != null && list.size() > 0) {
            for (Photo photo : list) {
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_START);
                if (uploadListener != null) {
                    uploadListener.onUploadStart(photo);
                }
            }
            service.putExtra("upload_photo_List", list);
        }
        HashMap<String, String> param = new HashMap<>();
        // Extras go in first, so userId, imageType and isNeedClassify overwrite any extra keys
        // with the same names.
        if (getExtraParams() != null) {
            param.putAll(getExtraParams());
        }
        param.put("userId", AppPrefs.getCurrentUid());
        param.put("imageType", getImageType());
        // CLAIMS_AUTH adds isNeedClassify=N; other states only send that key if it came from the
        // extras.
        if (SelectPhotoState.CLAIMS_AUTH == selectState) {
            param.put("isNeedClassify", "N");
        }
        service.putExtra("param_upload_param", param);
        // Empty unless setUploadUrl was called.
        service.putExtra("param_upload_url", getUploadUrl());
        service.putExtra("param_select_photo_state", selectState);
        activity.startService(service);
    }
}
