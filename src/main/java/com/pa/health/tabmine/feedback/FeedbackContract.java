/*
 * Defines how the feedback screen and its helpers talk to each other. FeedbackActivity implements
 * FeedbackView and StepLogListener, and calls a FeedbackPresenter to submit and cache drafts and
 * an UploadController to run and release the log upload.
 */
package com.pa.health.tabmine.feedback;

import com.google.gson.JsonObject;
import com.pa.health.bean.FeedbackCacheBean;
import com.pa.health.lib.photo.bean.Photo;

import java.io.File;
import java.util.List;

public class FeedbackContract {
    public interface FeedbackView {
        void showProgress();
        void hideProgress();
        void onFailure(int code, String message);
        void feedbackSuccess();
    }

    public interface FeedbackPresenter {

        /**
         * Argument order is phone, then feedback text, then source; the activity passes the
         * contact field as phone.
         */
        void submitFeedback(String phone, String feedback, String feedbackSource);
        void saveCachedFeedback(FeedbackCacheBean feedbackCache);
        FeedbackCacheBean getCachedFeedback();
        void clearCachedFeedback();
    }

    public interface UploadController {
        void startUpload();
        /**
         * May return null; the activity checks for null and for isDisposed before disposing.
         */
        io.reactivex.disposables.Disposable getDisposable();
        void releaseUpload();
    }

    public interface StepLogListener {
        /**
         * The activity handles progress by posting messages, so a progress value of 100 also
         * closes the dialog.
         */
        void showProgressDialog();
        void changeProgress(int progress);
        boolean getButtonClickAble();
        void changeButtonClickAble(boolean isClickAble);
        void onStepLogSuccess(JsonObject object);
        void onStepLogZipFailure(int failureType);
        void onStepLogFailure(String msg);
    }

    public interface StepLogUploader {
        void uploadFile(File zipFile);
        io.reactivex.disposables.Disposable getUploadDisposable();
    }
    public interface PhotoListCallback {
        void onPhotosChanged(List<Photo> p);
    }
}
