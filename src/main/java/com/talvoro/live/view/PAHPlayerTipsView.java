/*
 * Hosts three centered overlays (retry, loading and error) in one RelativeLayout, building each
 * lazily on its first show call and afterwards only toggling its visibility. Taps on the retry and
 * error overlays both go to one TipClickListener, so the caller gets a single callback whichever
 * overlay was tapped. A show call does not hide the other overlays; callers wanting only one
 * visible call hideAll or the matching hide method first.
 */
package com.talvoro.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PAHPlayerTipsView extends RelativeLayout {

    /**
     * Each overlay stays null until its show method first runs; the hide methods check for null,
     * so they do nothing before then.
     */
    private PAHPlayerRetryView retryView = null;
    private PAHPlayerLoadingView loadingView = null;
    private PAHPlayerErrorView errorView = null;

    private TipClickListener tipClickListener = null;

    /**
     * Adapts the retry view's callback to tipClickListener, read at tap time, so a listener set
     * later still takes effect.
     */
    private PAHPlayerRetryView.RetryClickListener retryListener = new PAHPlayerRetryView.RetryClickListener() {
        @Override
        public void onRetryClick() {
            if (tipClickListener != null) {
                tipClickListener.onTipClick();
            }
        }
    };

    private PAHPlayerErrorView.RetryListener errorListener = new PAHPlayerErrorView.RetryListener() {
        @Override
        public void onRetry() {
            if (tipClickListener != null) {
                tipClickListener.onTipClick();
            }
        }
    };

    public PAHPlayerTipsView(Context context) {
        super(context);
    }

    public PAHPlayerTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAHPlayerTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first call builds, wires and adds the view; later calls only set it back to VISIBLE, so
     * the view is added once at most.
     */
    public void showRetry() {
        if (retryView == null) {
            retryView = new PAHPlayerRetryView(getContext());
            retryView.setOnRetryClickListener(retryListener);
            addCentered(retryView);
        }

        if (retryView.getVisibility() != View.VISIBLE) {
            retryView.setVisibility(View.VISIBLE);
        }

    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new PAHPlayerLoadingView(getContext());
            addCentered(loadingView);
        }

        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void showError() {
        if (errorView == null) {
            errorView = new PAHPlayerErrorView(getContext());
            errorView.setOnErrorClickListener(errorListener);
            addCentered(errorView);
        }

        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * WRAP_CONTENT with CENTER_IN_PARENT centers each overlay; overlays added later are drawn over
     * earlier ones because children draw in the order added.
     */
    private void addCentered(View view) {
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);
    }

    /**
     * Each hide does nothing for an overlay that was never created or is already hidden.
     */
    public void hideAll() {
        hideRetry();
        hideLoading();
        hideError();
    }

    public void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the overlay taking part in layout while hidden.
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideRetry() {
        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.INVISIBLE);
        }
    }

    public void hideError() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Both adapter listeners read this field at tap time, so it can be set before or after the
     * overlays exist.
     */
    public void setOnTipClickListener(TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    public interface TipClickListener {
        void onTipClick();
    }
}
