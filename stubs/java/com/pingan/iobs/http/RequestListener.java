// Stand-in for the IOBS object-storage SDK, which no registry serves: the upload callbacks.
package com.pingan.iobs.http;

import com.pingan.iobs.NetworkResponse;

public interface RequestListener {
    void onSuccess(int statusCode, String body);

    void onProgress(double totalSize, double progress);

    void onError(String message, NetworkResponse response);
}
