/*
 * Horizontal banner of snapping pages with an optional loop, timed turning and a row of page dots.
 * setPages installs the adapter, scrolls to the start position and rebuilds the dots. With a
 * looping LoopAdapter the start position is realCount, the first position of the second copy of
 * the data. The turn runnable reposts itself every three seconds while turning is on. It smoothly
 * scrolls one page forward and jumps back to the start position once it passes the end. updateDots
 * maps the first visible position to a data index with modulo; it runs when scrolling comes to
 * rest and after each jump.
 */
package com.cylevo.view.recyclerBanner.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.view.recyclerBanner.adapter.LoopAdapter;
import com.cylevo.view.recyclerBanner.listener.BannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal banner: one page at a time, optional endless loop, automatic turning and page dots.
 * Pages come from a RecyclerView adapter (a LoopAdapter for looping) or from an image loader.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Only one horizontal rule is kept on the indicator at a time: setPageIndicatorAlign removes
     * all three before it adds the chosen one.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * Fills the image view of one page.
     */
    public interface BannerImageLoader<T> {
        /**
         * position is the index in the data, not the looped adapter position.
         */
        void loadImage(ImageView imageView, T item, int position);
    }

    /**
     * Milliseconds between automatic page turns, and also the wait before the first turn.
     */
    private static final long TURNING_INTERVAL = 3000;

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    private List<T> data = new ArrayList<>();
    /**
     * Two drawables: index 0 for an unselected dot and 1 for the selected one. Dots are built only
     * when both are present.
     */
    private int[] indicatorRes;
    /**
     * Passed to a LoopAdapter in setPages and setCanLoop; it has no effect on other adapters.
     */
    private boolean canLoop = true;
    /**
     * Keeps the turning state across detach and attach. The posted callback checks it, so a stop
     * still works when a post is already queued.
     */
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The chain ends without reposting if turning is off, there is no adapter, or there
            // are fewer than two pages.
            if (!turning || adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            // Example: three looping items give nine positions. From 8, next is 9, which is out of
            // range, so the pager jumps without animation to 3, the first item in the middle copy.
            // Without looping the pager jumps from the last page back to 0.
            int next = layoutManager.findFirstVisibleItemPosition() + 1;
            if (next >= adapter.getItemCount()) {
                next = startPosition();
                pager.scrollToPosition(next);
                // The dots are updated on a post so the layout manager reports the new first
                // position. An instant jump does not pass through the idle scroll state that
                // normally updates the dots.
                pager.post(new Runnable() {
                    @Override
                    public void run() {
                        updateDots();
                    }
                });
            } else {
                pager.smoothScrollToPosition(next);
            }
            // Reposts itself, so a single startTurning keeps pages turning until stopTurning,
            // detach or the guard above ends it.
            postDelayed(this, TURNING_INTERVAL);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        // The snap helper settles every drag or fling on a single page.
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Dots change only when scrolling comes to rest, not during a drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateDots();
                }
            }
        });
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The indicator starts at the bottom centre; setPageIndicatorAlign replaces only the
        // horizontal rule.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
    }

    public ConvenientBanner<T> setPages(RecyclerView.Adapter<?> adapter, List<T> data) {
        this.adapter = adapter;
        this.data = data == null ? new ArrayList<T>() : data;
        // A LoopAdapter gets the current loop setting before it is attached, so its item count is
        // right at the first layout.
        if (adapter instanceof LoopAdapter) {
            ((LoopAdapter) adapter).setLooping(canLoop);
        }
        pager.setAdapter(adapter);
        // A looping adapter starts at the middle copy; any other adapter starts at 0.
        pager.scrollToPosition(startPosition());
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPages(BannerImageLoader<T> loader, List<T> data) {
        // A null list becomes an empty list.
        return setPages(new ImagePageAdapter<>(loader, data == null ? new ArrayList<T>() : data), data);
    }

    /**
     * @param res drawable of a dot: {not selected, selected}
     */
    public ConvenientBanner<T> setPageIndicator(int[] res) {
        this.indicatorRes = res;
        // The dots are rebuilt here, so this can be called before or after setPages.
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setIndicatorPadding(int left, int top, int right, int bottom) {
        indicator.setPadding(left, top, right, bottom);
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter instanceof LoopAdapter) {
            ((LoopAdapter) adapter).setLooping(canLoop);
            // The item count changes with looping, so the adapter is refreshed and the pager is
            // moved to the new start position.
            adapter.notifyDataSetChanged();
            pager.scrollToPosition(startPosition());
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner<T> setOnItemClickListener(BannerItemClickListener<T> listener) {
        // Only a LoopAdapter receives the listener; for other adapters this call does nothing.
        if (adapter instanceof LoopAdapter) {
            ((LoopAdapter) adapter).setItemClickListener(listener);
        }
        return this;
    }

    public ConvenientBanner<T> startTurning() {
        turning = true;
        // Removing the pending callback first keeps a repeated call from queuing a second chain,
        // which would turn pages twice as often.
        removeCallbacks(turn);
        postDelayed(turn, TURNING_INTERVAL);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending turn while the banner is off screen but leaves turning set, so
        // onAttachedToWindow restarts it.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            startTurning();
        }
    }

    /**
     * With a LoopAdapter this is the data size; otherwise it is the adapter's own item count.
     */
    private int realCount() {
        return adapter instanceof LoopAdapter ? ((LoopAdapter) adapter).getRealCount()
                : adapter == null ? 0 : adapter.getItemCount();
    }

    /** With looping, start at the middle copy so the user can scroll both ways. */
    private int startPosition() {
        boolean looping = adapter instanceof LoopAdapter && ((LoopAdapter) adapter).isLooping();
        return looping ? realCount() : 0;
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        int count = realCount();
        // No dots are built for a single page or when the two drawables are not both given.
        if (indicatorRes == null || indicatorRes.length < 2 || count < 2) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // Padding is in raw pixels, five on each side of a dot.
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dots.add(dot);
        }
        updateDots();
    }

    private void updateDots() {
        int count = realCount();
        if (dots.isEmpty() || count == 0) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        // Modulo maps a looped position to its data index: with 3 items, position 4 lights dot 1.
        // Before the first layout the position is -1, so dot 0 is lit.
        int current = first < 0 ? 0 : first % count;
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorRes[i == current ? 1 : 0]);
        }
    }

    /**
     * One image view per page, filled by the loader.
     */
    private static class ImagePageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoopAdapter {

        private final BannerImageLoader<T> loader;
        private final List<T> data;
        private boolean looping;
        private BannerItemClickListener<T> clickListener;

        ImagePageAdapter(BannerImageLoader<T> loader, List<T> data) {
            this.loader = loader;
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Looped positions wrap onto the data: with 4 items, positions 0, 4 and 8 all bind
            // item 0.
            final int real = position % data.size();
            final T item = data.get(real);
            if (loader != null) {
                loader.loadImage((ImageView) holder.itemView, item, real);
            }
            // The listener is set again on every bind so it carries this page's index and item.
            // clickListener is read when the click happens, so a listener set later still applies.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(real, item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Looping gives three copies of the data, so from the start position at realCount the
            // pager can scroll back one full set. An empty list gives 0 items, so the modulo in
            // onBindViewHolder never runs with a size of 0.
            return data.isEmpty() ? 0 : looping ? data.size() * 3 : data.size();
        }

        @Override
        public int getRealCount() {
            return data.size();
        }

        @Override
        public void setLooping(boolean looping) {
            this.looping = looping;
        }

        @Override
        public boolean isLooping() {
            return looping;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void setItemClickListener(BannerItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
    }
}
