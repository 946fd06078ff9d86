/*
 * Mirrors upload events onto per-photo status overlays inside container. Each event finds the
 * photo's UploadPhotoItemView through its UploadPhotoType, then the child tagged with the photo's
 * path, then that child's progress, fail and wait overlays and progress text by id. It toggles
 * their visibility on the main thread. isReady gates every event on a non-null connection and
 * binder, both fixed at construction, so an updater built with either null ignores all events.
 * Done and cancel events also write back into the matching photo held in the item view's selected
 * list.
 */
package com.pa.health.lib.photo;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.view.UploadPhotoItemView;

import java.util.ArrayList;

/**
 * 照片上传状态监听器, 根据状态需要更新相应 view
 * 1. 把上传特定 view id tag 指定为照片上传路径
 * 2. 通过遍历子 view, 来识别特定 view
 */

public class UploadViewUpdater implements PhotoUploadListener {

    private Context context;
    /**
     * Used only as a readiness flag by isReady, together with connection.
     */
    private UploadPhotoService.UploadBinder binder;
    private ServiceConnection connection;
    /**
     * Root passed to UploadPhotoType.getUploadPhotoItemView to locate the item view that holds a
     * photo.
     */
    private ViewGroup container;
    /**
     * Main-looper handler; every view change is posted here, so events can arrive on any thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 创建 UploadViewUpdater, 需要上下 context, service connection, service binder 和 上传 view 的容器
     */
    public UploadViewUpdater(Context context, ServiceConnection connection, UploadPhotoService.UploadBinder binder,
                             ViewGroup container) {
        this.context = context;
        this.container = container;
        this.connection = connection;
        this.binder = binder;
    }

    /**
     * 查找 Photo uri 对应的 upload item 的根 view
     */
    private ViewGroup findPhotoItem(final Photo photo) {
        // A photo without an UploadPhotoType cannot be mapped to a view, so the whole lookup chain
        // yields null.
        UploadPhotoType uploadType = photo.getUploadPhotoType();
        if (uploadType == null) {
            return null;
        }
        UploadPhotoItemView uploadItemView = uploadType.getUploadPhotoItemView(container);
        if (uploadItemView == null) {
            return null;
        }
        // uri 对照片的识别
        ViewGroup photoItem = (ViewGroup) uploadItemView.findViewWithTag(photo.getPath());
        // The lookup matches the view tag against photo.getPath(), so the item view must tag each
        // photo's root with its path. If two children carry the same path, findViewWithTag returns
        // the first one found in the hierarchy.
        if (photoItem == null) {
            return null;
        }
        return photoItem;
    }

    /**
     * 查找 upload progress
     */
    private ViewGroup findProgressView(final Photo photo) {
        // Each finder re-runs findPhotoItem, so a null at any step of the chain returns null here
        // and the caller skips the update.
        if (findPhotoItem(photo) == null) {
            return null;
        }
        // The cast requires the view with id fl_upload_progress to be a ViewGroup.
        return (ViewGroup) findPhotoItem(photo).findViewById(R.id.fl_upload_progress);
    }

    /**
     * 查找 upload fails
     */
    private ViewGroup findFailView(final Photo photo) {
        if (findPhotoItem(photo) == null) {
            return null;
        }
        return (ViewGroup) findPhotoItem(photo).findViewById(R.id.fl_upload_fails);
    }

    /**
     * 查找 progress text
     */
    private TextView findProgressText(final Photo photo) {
        if (findPhotoItem(photo) == null) {
            return null;
        }
        // The cast requires tv_progress to be a TextView; it receives the percentage text.
        return (TextView) findPhotoItem(photo).findViewById(R.id.tv_progress);
    }

    /**
     * 查找 wait view
     */
    private ViewGroup findWaitView(final Photo photo) {
        if (findPhotoItem(photo) == null) {
            return null;
        }
        return (ViewGroup) findPhotoItem(photo).findViewById(R.id.fl_upload_wait);
    }

    /**
     * 显示上传进度
     */
    private void showProgress(final Photo photo, final int progress) {
        // Views are looked up inside the runnable, on the main thread, rather than at the moment
        // the event arrives.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup progressView = findProgressView(photo);
                TextView progressText = findProgressText(photo);
                ViewGroup fails = findFailView(photo);
                ViewGroup wait = findWaitView(photo);
                // If any of the four views is missing, for example because no child carries the
                // photo's path as its tag, nothing is changed.
                if (progressView == null || progressText == null || fails == null || wait == null) {
                    return;
                }
                // Each setVisibility call is guarded, so only views in the wrong state are
                // touched.
                if (View.VISIBLE != progressView.getVisibility()) {
                    progressView.setVisibility(View.VISIBLE);
                }
                if (View.GONE != fails.getVisibility()) {
                    fails.setVisibility(View.GONE);
                }
                if (View.GONE != wait.getVisibility()) {
                    wait.setVisibility(View.GONE);
                }
                // For example, progress 42 shows "42%". The value is printed as given and is not
                // clamped.
                progressText.setText(progress + "%");
            }
        });
    }

    /**
     * 显示上传完成界面
     */
    private void showUploadStarted(final Photo photo) {
        // Hides all three overlays and leaves the plain photo visible; onUploadDone is its only
        // caller.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup progressView = findProgressView(photo);
                TextView progressText = findProgressText(photo);
                ViewGroup fails = findFailView(photo);
                ViewGroup wait = findWaitView(photo);
                if (progressView == null || progressText == null || fails == null || wait == null) {
                    return;
                }
                if (View.GONE != progressView.getVisibility()) {
                    progressView.setVisibility(View.GONE);
                }
                if (View.GONE != fails.getVisibility()) {
                    fails.setVisibility(View.GONE);
                }
                if (View.GONE != wait.getVisibility()) {
                    wait.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示上传失败界面
     */
    private void showUploadFailed(final Photo photo) {
        // Failure state: only the fail overlay is visible, and the progress and wait overlays are
        // hidden.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                ViewGroup progressView = findProgressView(photo);
                TextView progressText = findProgressText(photo);
                ViewGroup fails = findFailView(photo);
                ViewGroup wait = findWaitView(photo);
                if (progressView == null || progressText == null || fails == null || wait == null) {
                    return;
                }
                if (View.GONE != progressView.getVisibility()) {
                    progressView.setVisibility(View.GONE);
                }
                if (View.VISIBLE != fails.getVisibility()) {
                    fails.setVisibility(View.VISIBLE);
                }
                if (View.GONE != wait.getVisibility()) {
                    wait.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onUploadStart(final Photo photo) {
        // isReady reads fields assigned only in the constructor, so it gives the same answer for
        // every event.
        if (!isReady()) {
            return;
        }
        // Start state: only the wait overlay is shown, and the progress and fail overlays are
        // hidden.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup progressView = findProgressView(photo);
                TextView progressText = findProgressText(photo);
                ViewGroup fails = findFailView(photo);
                ViewGroup wait = findWaitView(photo);
                if (progressView == null || progressText == null || fails == null || wait == null) {
                    return;
                }
                if (View.GONE != progressView.getVisibility()) {
                    progressView.setVisibility(View.GONE);
                }
                if (View.GONE != fails.getVisibility()) {
                    fails.setVisibility(View.GONE);
                }
                if (View.VISIBLE != wait.getVisibility()) {
                    wait.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onUploadProgress(final Photo photo, final int later) {
        if (!isReady()) {
            return;
        }
        // The progress value is passed through unchanged to showProgress.
        showProgress(photo, later);
    }

    @Override
    public void onUploadDone(final Photo photo) {
        if (!isReady()) {
            return;
        }
        // The item view's own list of selected photos is read so that its entry for this photo
        // picks up the upload result.
        UploadPhotoType uploadType = photo.getUploadPhotoType();
        UploadPhotoItemView uploadItemView = uploadType.getUploadPhotoItemView(container);
        ArrayList<Photo> photoList = uploadItemView.getSelectedPhotoList();
        if (photoList != null && photoList.size() > 0) {
            // indexOf relies on Photo.equals to find the entry. A result of -1 means the list does
            // not hold the photo, and only the overlays change.
            int index = photoList.indexOf(photo);
            if (-1 != index) {
                Photo tmpPhoto = photoList.get(index);
                // Syncs the list entry with the event photo through Photo.photo2ToPhoto1, passing
                // the entry first and the event photo second.
                Photo.photo2ToPhoto1(tmpPhoto, photo);
            }
        }
        // The list is updated before the overlays are hidden.
        showUploadStarted(photo);
    }

    @Override
    public void onUploadFail(Photo photo) {
        if (!isReady()) {
            return;
        }
        // Only the overlays change on failure; the item view's photo list is left as it is.
        showUploadFailed(photo);
    }

    @Override
    public void onUploadCancel(Photo photo) {
        if (!isReady()) {
            return;
        }
        // Cancel changes no overlay, so whatever state was last shown for the photo stays on
        // screen.
        UploadPhotoType uploadType = photo.getUploadPhotoType();
        UploadPhotoItemView uploadItemView = uploadType.getUploadPhotoItemView(container);
        ArrayList<Photo> photoList = uploadItemView.getSelectedPhotoList();
        if (photoList != null && photoList.size() > 0) {
            int index = photoList.indexOf(photo);
            if (-1 != index) {
                Photo tmpPhoto = photoList.get(index);
                // Only the upload type is copied onto the matching list entry; its other fields
                // are left unchanged.
                tmpPhoto.setUploadType(photo.getUploadType());
            }
        }
    }

    /**
     * Both fields are assigned only in the constructor, so readiness is decided once, when the
     * updater is created.
     */
    private boolean isReady() {
        if (connection == null || binder == null) {
            return false;
        }
        return true;
    }
}
