package com.cylevo.util;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;

/**
 * A version of {@link RecyclerView.OnScrollListener} which can control {@link ImageLoader#pauseRequests}
 * and {@link ImageLoader#resumeRequests} behavior while scrolling occurs.
 * <br />
 * Set it to your list e.g.
 * by
 * {@link RecyclerView#addOnScrollListener(RecyclerView.OnScrollListener)}.
 */
public class PauseOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Pauses or resumes image requests for the given activity as the list scroll state changes,
     * then forwards every event to the delegate.
     */
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final RecyclerView.OnScrollListener delegate;
    private Activity activity;

    /**
     * Constructor
     *
     * @param pauseOnScroll Whether {@link ImageLoader#pauseRequests} should be called on scrolls
     * @param pauseOnFling  Whether {@link ImageLoader#pauseRequests} should be called on
     *                      flings
     */
    public PauseOnScrollListener(Activity activity, boolean pauseOnScroll, boolean pauseOnFling) {
        this(activity, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * Constructor
     *
     * @param pauseOnScroll Whether {@link ImageLoader#pauseRequests} should be called on scrolls
     * @param pauseOnFling  Whether {@link ImageLoader#pauseRequests} should be called on
     *                      flings
     * @param delegate      Underlying onscroll listener
     */
    public PauseOnScrollListener(Activity activity, boolean pauseOnScroll, boolean pauseOnFling, RecyclerView.OnScrollListener delegate) {
        this.activity = activity;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.delegate = delegate;
    }


    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        switch (scrollState) {
            // Going idle always resumes, whatever the pause flags are. Any pause from dragging or
            // flinging ends once scrolling stops.
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    // A null activity turns off pausing and resuming but still forwards events.
                    if (activity != null) {
                        ImageLoader.getInstance().resumeRequests(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    if (activity != null) {
                        if (pauseOnScroll) {
                            ImageLoader.getInstance().pauseRequests(activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    if (activity != null) {
                        if (pauseOnFling) {
                            ImageLoader.getInstance().pauseRequests(activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The delegate runs after this listener's own handling.
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (delegate != null) {
            delegate.onScrolled(view, dx, dy);
        }
    }
}
