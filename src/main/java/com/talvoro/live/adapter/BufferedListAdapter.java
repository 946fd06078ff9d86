/*
 * Keeps rows for a RecyclerView in three lists. enqueue collects new rows in pending, and
 * commitPending moves them into the shown items when the list is scrolled to the bottom, or into
 * buffer otherwise, so the view does not jump while the user reads older rows. flushBuffer later
 * appends the buffered rows and scrolls down. Both paths trim from index 2, so the first two rows
 * stay and the list stays near its cap. Every list change runs under the adapter's own lock.
 */
package com.talvoro.live.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.live.callback.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表缓冲类
 */
public abstract class BufferedListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    /**
     * Static, so setMaxSize on any instance changes the cap for every instance of every subclass.
     */
    protected static int maxSize = 200;
    protected static int bufferSize = 200;
    private List<T> items = new ArrayList<T>();
    private List<T> buffer = new ArrayList<T>();
    /**
     * Rows added since the last commitPending; they are not shown until committed.
     */
    private List<T> pending = new ArrayList<T>();

    protected ResultCallback2<String> listener;

    protected RecyclerView recyclerView;

    public void setMaxSize(int size) {
        synchronized (this) {
            bufferSize = size;
            maxSize = size;
        }
    }

    public void setListener(ResultCallback2<String> listener) {
        this.listener = listener;
    }

    protected List<T> getItems() {
        return items;
    }


    /**
     * Only queues the row, which appears at the next commitPending; force just scrolls to the end.
     */
    public void enqueue(T item, boolean force) {
        synchronized (this) {
            pending.add(item);
            if (force) {
                scrollToLatest();
            }
        }
    }

    /**
     * 提交所有等待消息到列表
     */
    public void commitPending() {
        try {
            synchronized (this) {
                if (isAtBottom()) {
                    int startIndex = items.size();
                    items.addAll(pending);
                    if (items.size() != 0) {
                        notifyItemRangeInserted(startIndex, items.size() - startIndex);
                    }
                    // Trims only once items pass bufferSize + 2, then removes at index 2 until
                    // bufferSize rows remain, keeping the first two rows; e.g. bufferSize 200 and
                    // 203 items give removeNum 3, leaving 200.
                    if (items.size() > (bufferSize + 2)) {
                        int removeNum = items.size() - bufferSize;
                        for (int i = 0; i < removeNum; i++) {
                            items.remove(2);
                            notifyRemovedIfVisible(2);
                        }
                    }
                    scrollToLatest();
                } else {
                    // When the buffer already holds bufferSize rows the pending rows are dropped,
                    // since pending is cleared below either way.
                    if (buffer.size() < bufferSize)
                        buffer.addAll(pending);
                }
                pending.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void flushBuffer() {
        try {
            synchronized (this) {
                if (recyclerView == null) return;
                if (buffer.size() == 0) return;
                int N = buffer.size();
                for (int i = 0; i < N; i++) {
                    T item = buffer.get(i);
                    // Each added row first evicts the row at index 2 once items exceed maxSize +
                    // 2, so a large buffer keeps the first two rows plus the newest ones.
                    if (items.size() > (getMaxSize() + 2))
                        items.remove(2);
                    items.add(item);
                }
                buffer.clear();
                // A full refresh is used because the trims and appends above were not reported one
                // by one.
                notifyDataSetChanged();
                scrollToLatest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int getMaxSize() {
        return maxSize;
    }

    public void clearItems() {
        synchronized (this) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void scrollToLatest() {
        try {
            synchronized (this) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(items.size());
                }
            }
        } catch (Exception e) {
        }
    }

    public int getBufferCount() {
        if (buffer != null) {
            return buffer.size();
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        synchronized (this) {
            if (items == null) {
                return 0;
            }
            return items.size();
        }
    }

    private void notifyRemovedIfVisible(int position) {
        // Removals are reported only while the list sits at the bottom.
        if (isAtBottom())
            notifyItemRemoved(position);
    }

    public boolean isAtBottom() {
        // Before attachment this returns false, so commitPending sends every row to the buffer
        // until a RecyclerView is set.
        if (recyclerView == null) return false;
        // At the bottom when the visible extent plus the scroll offset reaches the total scroll
        // range.
        int last = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        return last >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
