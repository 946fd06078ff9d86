/*
 * Appends footer rows after another adapter's items and triggers load-more when the list is
 * scrolled to its last row. Content rows keep their positions, so the observer registered in the
 * constructor forwards changes unchanged, and view types and binding for positions below the
 * wrapped count go to the wrapped adapter. A scroll listener added on attach calls
 * OnLoadMoreListener once the footer is visible at the bottom. isLoading blocks repeat calls until
 * setLoadState clears it.
 */
package com.pa.health.tabsummary.flowInformation.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pa.health.R;

public class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer factories keyed by view type; addHeaderFactory always uses one key, so this holds at
     * most one entry and there is at most one footer row.
     */
    private SparseArray<HeaderViewFactory> headerFactories = new SparseArray<>();
    private RecyclerView.Adapter targetAdapter;
    /**
     * Set when the footer holder is created and null until then, so every write to these views is
     * null-checked.
     */
    private ProgressBar progressBar;
    private TextView tipsText;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * True from the start of a load-more until setLoadState runs; while it is true the scroll
     * listener does not fire again.
     */
    private boolean isLoading;

    /**
     * Instance constants passed to setLoadState; any other value only clears isLoading.
     */
    public final int STATE_PULL_TO_LOAD = 1;
    public final int STATE_NO_MORE = 2;
    public final int STATE_LOAD_FAIL = 3;

    public LoadMoreWrapperAdapter(RecyclerView.Adapter targetAdapter) {
        if (targetAdapter == null) {
            throw new NullPointerException("target adapter is null");
        }
        this.targetAdapter = targetAdapter;

        // Forwarding positions as they are is valid because footer rows come after all content
        // rows, so content position n in the wrapped adapter is also position n here.
        targetAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: with 10 content items, position 10 maps to keyAt(0), the single footer view
        // type.
        if (isFooterPosition(position)) {
            return headerFactories.keyAt(position - getTargetItemCount());
        } else {
            return targetAdapter.getItemViewType(position);
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Content view types must differ from footer keys, because any view type found here builds
        // a footer holder.
        if (headerFactories.get(viewType) != null) {
            return new LoadMoreViewHolder(headerFactories.get(viewType).createView(parent), this);
        } else {
            return targetAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are never bound by the target adapter. On staggered layouts footer params
        // get setFullSpan(true), and content rows get setFullSpan(false) before binding.
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isFooterPosition(position)) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                return;
            } else {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(false);
                holder.itemView.setLayoutParams(layoutParams);
            }
        } else if (isFooterPosition(position)) {
            return;
        }
        targetAdapter.onBindViewHolder(holder, position);
    }

    /**
     * Every position at or past the wrapped adapter's count is a footer; with 10 items, that is
     * position 10 and up.
     */
    private boolean isFooterPosition(int position) {
        return position >= getTargetItemCount();
    }

    /**
     * The fixed key 200000 is also the footer's view type, so a second call replaces the earlier
     * factory instead of adding a row; returns this for chaining.
     */
    public LoadMoreWrapperAdapter addHeaderFactory(HeaderViewFactory factory) {
        headerFactories.put(200000, factory);
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        // Example: 10 content items plus one footer gives 11; with an empty wrapped adapter, the
        // footer alone sits at position 0.
        return getHeaderCount() + getTargetItemCount();
    }

    private int getTargetItemCount() {
        return targetAdapter.getItemCount();
    }

    private int getHeaderCount() {
        return headerFactories.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid, footer types take the full span count, while other rows keep the previous
        // lookup, or a span of 1 if there was none.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    if (headerFactories.get(itemViewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return originalLookup != null ? originalLookup.getSpanSize(position) : 1;
                    }
                }
            });
        }

        // layoutManager is captured at attach time, so this listener does not see a layout manager
        // set on the RecyclerView later.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (layoutManager == null) {
                    return;
                }

                int lastVisibleItem = -1;
                // A linear manager gives the last visible position directly, and a staggered grid
                // gives the maximum across spans, e.g. spans showing 8 and 10 give 10. Other
                // managers leave -1, which never matches the last index, so load-more never fires
                // for them.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    ((LinearLayoutManager) layoutManager).getItemCount();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                    for (int lastPosition : lastPositions) {
                        lastVisibleItem = Math.max(lastVisibleItem, lastPosition);
                    }
                }
                int itemCount = layoutManager.getItemCount();
                // Fires only when the list cannot scroll further down but can scroll up, so
                // content shorter than one screen never triggers it. The last row, the footer,
                // must also be visible. Example: 11 rows with position 10 visible at the bottom
                // triggers one call.
                if (!recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)// 判断滚动到底部
                        && lastVisibleItem == (itemCount - 1) && loadMoreListener != null && !isLoading) {

                    // Set before calling the listener so that scroll events during the load do not
                    // start a second load.
                    isLoading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Repeats the full-span setting for a footer each time its view is attached, using the
        // holder's layout position.
        if (isFooterPosition(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Marks a load as in progress and shows the loading text with the progress bar.
     */
    public void showLoading() {
        isLoading = true;
        if (tipsText != null) {
            tipsText.setText(R.string.content_load_more_ing);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setLoadState(int state) {
        // Every state clears isLoading first, which re-arms the scroll trigger even after a
        // failure or when there is no more data.
        isLoading = false;
        switch (state) {
            // Pull-to-load keeps the progress bar visible; no-more and failure hide it.
            case STATE_PULL_TO_LOAD:
                if (tipsText != null) {
                    tipsText.setText(R.string.content_pull_to_load_more);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_NO_MORE:
                if (tipsText != null) {
                    tipsText.setText(R.string.content_no_more_data);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            case STATE_LOAD_FAIL:
                if (tipsText != null) {
                    tipsText.setText(R.string.content_load_more_data_fail);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called from the scroll listener at most once per load, until setLoadState runs.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Builds the footer row view; onCreateViewHolder calls it for the footer view type.
     */
    public interface HeaderViewFactory {
        View createView(ViewGroup parent);
    }

    /**
     * Each new footer holder overwrites the adapter's progressBar and tipsText, so the footer
     * created most recently is the one that gets updated. The footer layout needs views with the
     * ids progressbar and tvLoadTips; without them the fields stay null and state changes show
     * nothing.
     */
    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View view, LoadMoreWrapperAdapter adapter) {
            super(view);
            adapter.progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            adapter.tipsText = (TextView) view.findViewById(R.id.tvLoadTips);
        }
    }
}
