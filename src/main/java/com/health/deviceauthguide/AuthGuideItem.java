/*
 * Data for one guide step, holding only the view type the adapter dispatches on.
 */
package com.health.deviceauthguide;

public class AuthGuideItem {
    public int viewType;

    private AuthGuideItem() {
    }

    public AuthGuideItem(int viewType) {
        this.viewType = viewType;
    }
}
