// Stand-in for the PA push base library, which no registry serves: how a push channel hands its
// registration id to the app.
package com.pingan.papush.base;

public interface PushCallback {
    String getSavedRegId(String vendor);

    void onRegIdReceived(String vendor, String regId);
}
