/*
 * Implemented by the activity that shows and hides an indicator while RunningUploadClient uploads.
 */
package com.dorlevo.http;

public interface UploadLoadingView {
    void showUploadLoadingView();
    void dismissUploadLoadingView();
}
