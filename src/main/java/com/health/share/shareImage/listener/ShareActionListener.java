/*
 * Callbacks for share start and finish; ShareActionAdapter's empty onShareFinish lets subclasses
 * implement only onShareStart.
 */
package com.health.share.shareImage.listener;

public interface ShareActionListener {

    void onShareStart();
    void onShareFinish();

    abstract class ShareActionAdapter implements ShareActionListener {
        @Override
        public void onShareFinish() {
        }
    }
}
