/*
 * Called by the share popups on closes not caused by an item tap.
 */
package com.health.share;

public interface ShareDismissCallback
{
    void onDismissed();
}
