// Stand-in for the vendor HTTP helper library (com.android.support.http), which no registry serves:
// the progress callback of an upload.
package com.android.support.http.networkhandler;

public interface BaseStateListener {
    void onProgress(int total, int current);
}
