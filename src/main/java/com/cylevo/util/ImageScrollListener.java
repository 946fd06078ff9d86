package com.cylevo.util;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 描述：处理图片加载，监听RecycleView的item滚动
 */

public class ImageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Flags decide which scroll states call pause(). The idle state always calls resume().
     */
    private ImageLoader imageLoader;
    private final boolean pauseOnScroll;//拖动滚动时是否暂停加载
    private final boolean pauseOnFling;//惯性滚动时是否暂停加载
    private final RecyclerView.OnScrollListener delegate;

    /**
     * @param imageLoader   图片加载器
     * @param pauseOnScroll 拖动滚动时是否暂停加载
     * @param pauseOnFling  惯性滚动时是否暂停加载
     */
    public ImageScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        this(imageLoader, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * @param imageLoader    图片加载器
     * @param pauseOnScroll  拖动滚动时是否暂停加载
     * @param pauseOnFling   惯性滚动时是否暂停加载
     * @param customListener 滚动事件的额外监听
     */
    public ImageScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,
                                 RecyclerView.OnScrollListener customListener) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        delegate = customListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        switch (scrollState) {
            // Idle calls resume() whatever the flags are set to.
            case RecyclerView.SCROLL_STATE_IDLE://0 滑动静止
                imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://1 正在滑动
                if (pauseOnScroll) {
                    imageLoader.pause();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://2 自动滚动开始
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
            default:
                break;
        }
        // The delegate gets every state, including unknown ones, after the loader has been
        // handled.
        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, scrollState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll offsets are only forwarded, never used here.
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
