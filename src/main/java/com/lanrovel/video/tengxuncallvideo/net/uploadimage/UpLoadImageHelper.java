/*
 * Runs an image upload off the main thread and reports the parsed result to a listener.
 * LoadForImage stores the listener and starts an AsyncTask whose pre step shows a progress dialog,
 * whose background step calls HttpRequester.postArrayForImage, and whose post step dismisses the
 * dialog, parses the body with the request's LoadFileParser and calls the listener. The singleton
 * shares one static context, one dialog and one listener across all uploads, so getInstance should
 * be called with a current context before each upload.
 */
package com.lanrovel.video.tengxuncallvideo.net.uploadimage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lanrovel.video.tengxuncallvideo.net.Request;
import com.lanrovel.video.tengxuncallvideo.net.parser.LoadFileParser;
import com.lanrovel.video.tengxuncallvideo.net.response.LoadFileResponse;
import com.lanrovel.video.tengxuncallvideo.net.updateImageResponse;

/**
* 上传图片帮助类
*/
public class UpLoadImageHelper {

    private ProgressDialog progressDialog;

    private static UpLoadImageHelper sharedPrefHelper;

    /**
     * Static, replaced on each getInstance call and cleared after an upload that started with it,
     * and the progress dialog is built from this value.
     */
    private static Context context;

    public synchronized static UpLoadImageHelper getInstance(Context context) {
        // Overwritten even when the instance already exists, so the latest caller's context is
        // used for the next dialog.
        UpLoadImageHelper.context = context;
        if (sharedPrefHelper == null) {
            sharedPrefHelper = new UpLoadImageHelper();
        }
        return sharedPrefHelper;
    }

    public UpLoadImageHelper() {
    }


    public void LoadForImage(Request request, FormFile file, OnUploadForImageCompleteListener loadImageCompleteLister) {
        // Only one listener is held, so a second upload started before the first ends sends the
        // first upload's result to the new listener as well.
        this.onUploadForImageCompleteListener = loadImageCompleteLister;
        // AsyncTask.execute has to be called on the main thread, and the task captures the current
        // static context when it is constructed.
        new LoadForImageTask(file, request).execute();
    }

    private class LoadForImageTask extends AsyncTask<String, Integer, String> {

        private FormFile formFile;
        private Request request;
        private Context startContext;

        public LoadForImageTask(FormFile formFile, Request request) {
            this.formFile = formFile;
            this.request = request;
            // Snapshot of the context at start, which onPostExecute compares to tell whether a
            // later getInstance call replaced it meanwhile.
            this.startContext = context;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog appears when either the single stream or the list is set.
            if (formFile.inputStreamValue != null || formFile.inputStreamValueList != null)
                showProgressDialog("正在上传图片...");

        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a worker thread, and null here means a reply other than 200 or a caught
            // exception.
            String result = HttpRequester.postArrayForImage(request, formFile);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            dismissProgressDialog();
            // Clears the static context only if no newer caller has set a different one, which
            // drops the reference held since getInstance.
            if (context == startContext) {
                context = null;
            }

            if (onUploadForImageCompleteListener != null) {
                // A null or empty body counts as failure, and otherwise the request's parser must
                // be a LoadFileParser or the cast throws.
                if (!TextUtils.isEmpty(result)) {
                    LoadFileParser parser = (LoadFileParser) request.getJsonParser();
                    LoadFileResponse loadFileResponse = parser.parse(result);
                    // LoadFileParser returns null only when creating the response object throws,
                    // so a body without "data" still counts as success with null data.
                    if (loadFileResponse != null) {
                        onUploadForImageCompleteListener.LoadForImageSuccess(loadFileResponse, result);
                    } else {
                        onUploadForImageCompleteListener.onUploadForImageArrayFailed();
                    }
                } else {
                    onUploadForImageCompleteListener.onUploadForImageArrayFailed();

                }

            }

        }
    }


    private OnUploadForImageCompleteListener onUploadForImageCompleteListener;

    public interface OnUploadForImageCompleteListener {
        /**
         * 图片上传回调
         *
         * @param response
         * @param result
         */
        void onUploadForImageSuccess(updateImageResponse response, String result);

        /**
         * 图片上传失败回调
         */
        void onUploadForImageArrayFailed();

        /**
         * 图片上传使用
         *
         * @param response
         * @param result
         */
        void LoadForImageSuccess(LoadFileResponse response, String result);

    }


    public void showProgressDialog(String msg) {
        // When the context has no valid window token, show throws BadTokenException, which is
        // caught so the upload goes on without a visible dialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Set to null even when the dialog was not showing, so a later dismiss call does nothing.
        progressDialog = null;
    }
}
