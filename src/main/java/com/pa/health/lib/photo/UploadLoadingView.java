/*
 * Implemented by the screen on which AvatarUploader shows and hides its upload indicator.
 */
package com.pa.health.lib.photo;

public interface UploadLoadingView {
    void showUploadLoadingView();

    void dismissUploadLoadingView();
}
