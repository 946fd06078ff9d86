/*
 * Swaps a target view in its parent for loading, error, empty or network-error views, each
 * inflated on first use from a LoadingConfig. create validates the config, then records the
 * target's parent, or the window content view when the target has none, and the target's index in
 * that parent. showView replaces whatever child sits at that index with the requested view, reuses
 * the target's layout params, and sets a flag for the view now showing. After each switch, except
 * one to the network-error view, it checks connectivity when the config enables it and moves to
 * the network-error view if the device is offline. Listeners should be set before a state view is
 * first shown, because they are bound when that view is inflated.
 */
package com.base.widget.loading;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 描述：视图控制器
 */
public class LoadingController {

    /**
     * The target is kept even while it is swapped out, so showTarget can put it back at
     * targetIndex.
     */
    private View targetView;  //Show the target view
    private View loadingView;  //The loading view
    private View errorView;   //Error message
    private View networkErrorView;  //Network error view
    private View emptyView;  //No data view
    private View customView;  //Custom view

    //Which view is currently shown
    private boolean showingLoading = false;
    private boolean showingError = false;
    private boolean showingNetworkError = false;
    private boolean showingEmpty = false;
    private boolean showingTarget = false;
    private boolean showingCustom = false;

    /**
     * These hold the texts last applied to the views and are compared on later calls so that
     * unchanged text is not set again.
     */
    private String errorText = ""; //Error prompt
    private String errorButtonText = ""; //Error button text
    private String emptyText = ""; //Empty data prompt
    private String emptyButtonText = ""; //Empty data button text

    private ViewGroup parent;  //Target view group
    private LoadingConfig layoutConfig; //Layout configuration object
    /**
     * If the target is not found among the parent's children, this stays 0 and the parent's first
     * child is the one that gets replaced.
     */
    private int targetIndex;  //The target view index
    private boolean errorButtonVisible; //If the error button can be displayed, it must depend on the presence of the button
    private boolean emptyButtonVisible; //If the empty button can be displayed, it must depend on the presence of the button
    private View.OnClickListener errorClickListener;
    private View.OnClickListener emptyClickListener;

    private LoadingController(@NonNull View loadingTargetView, LoadingConfig layoutConfig) {
        validateConfig(loadingTargetView, layoutConfig);
        this.targetView = loadingTargetView;
        this.layoutConfig = layoutConfig;

        //The target view parent view group
        initParent();
    }

    /**
     * This is the only way to build a controller; a bad config throws IllegalArgumentException
     * before any view is touched.
     */
    public static LoadingController create(@NonNull View loadingTargetView, LoadingConfig layoutConfig) {
        return new LoadingController(loadingTargetView, layoutConfig);
    }

    /**
     * Target view group, where child is the specified layout
     */
    private void initParent() {
        if (targetView.getParent() != null) {
            parent = (ViewGroup) targetView.getParent();
        } else {
            //Fall back to the content view of the window
            parent = (ViewGroup) targetView.getRootView().findViewById(android.R.id.content);
        }
        // For example, with a target at index 2 of 4 children, every later state view is put at
        // index 2.
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) { //Find the position of the target view in its parent
            if (targetView == parent.getChildAt(index)) {
                targetIndex = index;
                break;
            }
        }
    }

    /**
     * Show the specified loading layout
     *
     * @param newView The need to show the view
     */
    private void showView(View newView) {
        // When the view is already in place, this early return also skips the network check below.
        if (newView == null) return;
        if (parent.getChildAt(targetIndex) == newView) return;

        // A view can have only one parent, and addView throws if it already has one, so the view
        // is detached first.
        ViewGroup parent_ = (ViewGroup) newView.getParent();
        if (parent_ != null) {
            parent_.removeView(newView);
        }

        // Removing and inserting at the same index keeps the siblings in order, and the target's
        // LayoutParams give the new view the same slot, such as its weight or margins.
        this.parent.removeViewAt(targetIndex);
        this.parent.addView(newView, targetIndex, targetView.getLayoutParams());

        showingLoading = newView == loadingView;
        showingError = newView == errorView;
        showingNetworkError = newView == networkErrorView;
        showingEmpty = newView == emptyView;
        showingTarget = newView == targetView;
        showingCustom = newView == customView;

        //Switch to the network error view when the network is down
        if (!showingNetworkError) {
            if (layoutConfig.isEnabled() && !isNetworkConnected(parent.getContext().getApplicationContext())) {
                showNetworkError();
            }
        }
    }

    public boolean isShowingTarget() {
        return showingTarget;
    }

    //region Listeners
    public LoadingController setErrorClickListener(View.OnClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
        return this;
    }

    /**
     * Like the error listener, it reaches the empty view only at inflation or when a hidden empty
     * button is shown again.
     */
    public LoadingController setEmptyClickListener(View.OnClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
        return this;
    }
    //endregion

    //region Show the various views

    /**
     * Loading
     */
    public void showLoading() {
        // validateConfig already rejects a loading id of 0, so in practice the view is inflated on
        // the first call and reused afterwards.
        if (loadingView == null && layoutConfig.getLoadingLayoutId() != 0) {
            loadingView = View.inflate(parent.getContext(), layoutConfig.getLoadingLayoutId(), null);
        }
        if (loadingView != null) {
            showView(loadingView);
        }
    }

    /**
     * Show the target view
     */
    public void showTarget() {
        showView(targetView);
    }


    /**
     * Error page
     */
    public void showError() {
        // showError() means empty text with a visible button.
        showError("");
    }

    public void showError(String errorText) {
        showError(errorText, true);
    }

    /**
     * The button text is always passed as empty, so through these public methods the button keeps
     * the text from its layout.
     */
    public void showError(String errorText, boolean showErrorButton) {
        showErrorView(errorText, showErrorButton, "");
    }

    /**
     * Displays an error page
     */
    private void showErrorView(String errorText, boolean showErrorButton, String errorButtonText) {
        // On the first call the text and button state are applied during inflation, so the
        // comparison branches below only run on later calls.
        if (errorView == null) {
            inflateErrorView(errorText, showErrorButton, errorButtonText);
            showView(errorView);
            return;
        }

        //The error text
        if (!this.errorText.equals(errorText)) {
            View textView = errorView.findViewById(layoutConfig.getErrorTextId());
            if (textView instanceof TextView) {
                TextView tv = (TextView) textView;
                tv.setText(errorText);
                this.errorText = errorText;
            }
        }

        //The error button
        if (this.errorButtonVisible != showErrorButton) {
            View buttonView = this.errorView.findViewById(layoutConfig.getErrorButtonId());
            if (buttonView != null) {
                //Need display
                if (showErrorButton) {
                    buttonView.setVisibility(View.VISIBLE);
                    // Binding again here picks up a listener that was set after the view was
                    // inflated.
                    buttonView.setOnClickListener(errorClickListener);

                    //button text changes
                    if (!this.errorButtonText.equals(errorButtonText) && buttonView instanceof TextView) {
                        TextView btnTv = (TextView) buttonView;
                        btnTv.setText(errorButtonText);
                        this.errorButtonText = errorButtonText;
                    }
                } else {
                    buttonView.setVisibility(View.GONE);
                }

                this.errorButtonVisible = showErrorButton;
            }
        }

        showView(this.errorView);
    }

    /**
     * Create an error page view
     */
    private void inflateErrorView(String errorText, boolean showErrorButton, String errorButtonText) {
        // Inflating with a null root returns the layout's top view without attaching it; showView
        // attaches it later with the target's params.
        errorView = View.inflate(parent.getContext(), layoutConfig.getErrorLayoutId(), null);
        if (errorView == null) return;

        //The error message
        View tv = errorView.findViewById(layoutConfig.getErrorTextId());
        // With empty text the layout's own text is kept and errorText records an empty string, so
        // a later non-empty text always counts as a change.
        if (!TextUtils.isEmpty(errorText) && tv instanceof TextView) {
            TextView mTextView = (TextView) tv;
            mTextView.setText(errorText);
            this.errorText = errorText;
        } else {
            this.errorText = "";
        }

        //The error button
        View button = errorView.findViewById(layoutConfig.getErrorButtonId());
        if (button != null) {
            if (showErrorButton) {
                button.setVisibility(View.VISIBLE);
                // The listener is bound here and again when a hidden button is shown later. Call
                // setErrorClickListener before the first showError.
                button.setOnClickListener(errorClickListener);
                errorButtonVisible = true;

                if (!TextUtils.isEmpty(errorButtonText) && button instanceof TextView) {
                    TextView errorBtn = (TextView) button;
                    errorBtn.setText(errorButtonText);
                    this.errorButtonText = errorButtonText;
                } else {
                    this.errorButtonText = "";
                }

            } else {
                errorButtonVisible = false;
                this.errorButtonText = "";
                button.setVisibility(View.GONE);
            }
        } else {  //No button, full-screen click

            // Without a button, the whole error view takes the clicks, and the button flag stays
            // false, so later button changes find nothing to update.
            errorView.setOnClickListener(errorClickListener);
            errorButtonVisible = false;
        }

    }


    /**
     * Show network interruption
     */
    private void showNetworkError() {
        // Once inflated, the network view is reused, along with the listener it was given at
        // inflation.
        if (networkErrorView != null) {
            showView(networkErrorView);
            return;
        }

        networkErrorView = View.inflate(parent.getContext(), layoutConfig.getNetworkErrorLayoutId(), null);
        if (networkErrorView == null) return;

        // Clicks on the network view go to errorClickListener, through the configured button when
        // it exists and otherwise through the whole view.
        View view = networkErrorView.findViewById(layoutConfig.getNetworkErrorButtonId());
        if (view != null) {
            view.setOnClickListener(errorClickListener);
        } else {
            networkErrorView.setOnClickListener(errorClickListener);
        }

        showView(networkErrorView);
    }


    /**
     * Show the empty view
     */
    public void showEmpty(String emptyText) {
        showEmpty(emptyText, true);
    }

    /**
     * As with showError, the button text is passed as empty, so the layout's button text is kept.
     */
    public void showEmpty(String emptyText, boolean showEmptyButton) {
        showEmptyView(emptyText, showEmptyButton, "");
    }

    /**
     * Displays an empty page
     */
    private void showEmptyView(String emptyText, boolean showEmptyButton, String emptyButtonText) {
        // Works like showErrorView, using emptyClickListener and the empty-view ids; text and
        // button changes are compared against the last applied values in the same way.
        if (emptyView == null) {
            inflateEmptyView(emptyText, showEmptyButton, emptyButtonText);
            showView(emptyView);
            return;
        }

        //The empty text
        if (!this.emptyText.equals(emptyText)) {
            View textView = this.emptyView.findViewById(layoutConfig.getEmptyTextId());
            if (textView instanceof TextView) {
                TextView tv = (TextView) textView;
                tv.setText(emptyText);
                this.emptyText = emptyText;
            }
        }

        //The empty button
        if (this.emptyButtonVisible != showEmptyButton) {
            View buttonView = this.emptyView.findViewById(layoutConfig.getEmptyButtonId());
            if (buttonView != null) {
                //Need display
                if (showEmptyButton) {
                    buttonView.setVisibility(View.VISIBLE);
                    buttonView.setOnClickListener(emptyClickListener);

                    //The text changes
                    if (!this.emptyButtonText.equals(emptyButtonText) && buttonView instanceof TextView) {
                        TextView btnTv = (TextView) buttonView;
                        btnTv.setText(emptyButtonText);
                        this.emptyButtonText = emptyButtonText;
                    }

                } else {
                    buttonView.setVisibility(View.GONE);
                }

                this.emptyButtonVisible = showEmptyButton;
            }
        }

        showView(this.emptyView);
    }

    /**
     * Create an empty view
     */
    private void inflateEmptyView(String emptyText, boolean showEmptyButton, String emptyButtonText) {
        // The empty layout is inflated without a parent and attached by showView into the target's
        // slot.
        emptyView = View.inflate(parent.getContext(), layoutConfig.getEmptyLayoutId(), null);
        if (emptyView == null) return;

        //The empty text
        View textView = this.emptyView.findViewById(layoutConfig.getEmptyTextId());
        if (!TextUtils.isEmpty(emptyText) && textView instanceof TextView) {
            TextView tv = (TextView) textView;
            tv.setText(emptyText);
            this.emptyText = emptyText;
        } else {
            this.emptyText = "";
        }

        //The empty button
        View button = this.emptyView.findViewById(layoutConfig.getEmptyButtonId());
        // Without a button, the whole empty view takes the clicks; emptyButtonVisible stays false,
        // so a later showEmpty(text, true) finds no button and changes nothing.
        if (button == null) {
            this.emptyView.setOnClickListener(emptyClickListener);
            this.emptyButtonVisible = false;
        } else {
            if (showEmptyButton) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(emptyClickListener);
                this.emptyButtonVisible = true;

                if (!TextUtils.isEmpty(emptyButtonText) && button instanceof TextView) {
                    TextView errorBtn = (TextView) button;
                    errorBtn.setText(emptyButtonText);
                    this.emptyButtonText = emptyButtonText;
                } else {
                    this.emptyButtonText = "";
                }

            } else {
                this.emptyButtonVisible = false;
                this.emptyButtonText = "";
                button.setVisibility(View.GONE);
            }
        }

    }


    //endregion

    //region Some tools

    /**
     * Detect the network connection
     */
    private boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission. Any exception, such as a
        // SecurityException when the permission is missing, counts as offline.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            // Both "no active network" and "a network that is not yet connected" count as offline.
            return activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * input validation
     */
    void validateConfig(View targetView, LoadingConfig layoutConfig) {
        if (targetView == null) {
            throw new IllegalArgumentException("loadingTargetView is not null");
        }

        if (layoutConfig.getLoadingLayoutId() == 0) {
            throw new IllegalArgumentException("Please do LoadingControllerManager.this.setLoadingLayoutId() first!");
        }

        if (layoutConfig.getNetworkErrorLayoutId() == 0) {
            throw new IllegalArgumentException("Please do LoadingControllerManager.this.setNetworkErrorLayoutId() first!");
        }

        if (layoutConfig.getErrorLayoutId() == 0) {
            throw new IllegalArgumentException("Please do LoadingControllerManager.this.setErrorLayoutId() first!");
        }

        if (layoutConfig.getEmptyLayoutId() == 0) {
            throw new IllegalArgumentException("Please do LoadingControllerManager.this.setEmptyLayoutId() first!");
        }
    }

    //endregion
}
