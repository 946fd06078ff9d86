package com.cylevo.view.redeemcode;

import java.io.Serializable;

/**
 * The layout of a float editor and the ids of its views: the cancel view (e.g. the area outside),
 * the submit button, the root, the input, and the loading view with its animated image.
 */
public class EditorHolder implements Serializable {

    public final int layoutResId;
    public final int cancelViewId;
    public final int submitViewId;
    public final int rootViewId;
    public final int editTextId;
    public final int loadingViewId;
    public final int loadingAnimViewId;

    public EditorHolder(int layoutResId, int cancelViewId, int submitViewId, int rootViewId, int editTextId,
                        int loadingViewId, int loadingAnimViewId) {
        this.layoutResId = layoutResId;
        this.cancelViewId = cancelViewId;
        this.submitViewId = submitViewId;
        this.rootViewId = rootViewId;
        this.editTextId = editTextId;
        this.loadingViewId = loadingViewId;
        this.loadingAnimViewId = loadingAnimViewId;
    }
}
