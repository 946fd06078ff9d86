/*
 * Callbacks the service uses to report upload stages: start for each file, success with id and
 * message, failure with message, then finish.
 */
package com.dorlevo.http;

import java.io.File;

public interface UploadListener {
    /**
     *  文件开始上传
     * @param file
     */
    void onFileStart(File file);

    void onSuccess(String json, String msg);

    void onFailure(String msg);

    void onFinished(String json);

}
