/*
 * Generic RecyclerView adapter that holds either a list or one single item and lets subclasses
 * supply holders through createItemViewHolder. A non-null singleItem overrides the list: the count
 * becomes 1 and getItem returns it for every position. setItems and addItems leave single mode,
 * and setItem enters it. Each bound row hands its item to the holder's bindData and, when a
 * listener is set, gets a click handler that looks up the item at click time.
 */
package com.cylevo.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 列表适配器基类: 数据为列表(setItems)或单个对象(setItem), 列表项由子类的
 * createItemViewHolder 创建并在 BaseViewHolder.bindData 里绑定, 点击列表项回调 OnItemClickListener
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected Activity activity;
    protected List<T> items = new ArrayList<>();
    /** setItem 设置的单个对象, 此时每一行都绑定它 */
    protected T singleItem;
    private OnItemClickListener<T> onItemClickListener;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        // Null when the position is out of range in list mode.
        final T item = getItem(position);
        holder.bindData(holder, item, position);
        // Checked at bind time, so a listener set later reaches only the rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because rows can move after binding;
                    // NO_POSITION means the row is being removed or is not yet laid out.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClickListner(v, getItem(pos), pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: with singleItem set and five entries in items, the count is 1.
        return singleItem != null ? 1 : items.size();
    }

    public T getItem(int position) {
        if (singleItem != null) {
            return singleItem;
        }
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setItem(T item) {
        singleItem = item;
        notifyDataSetChanged();
    }

    public void setItems(List<T> list) {
        singleItem = null;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list != null && !list.isEmpty()) {
            // Example: three entries with two added gives notifyItemRangeInserted(3, 2).
            int start = items.size();
            items.addAll(list);
            if (singleItem != null) {
                singleItem = null;
                // Leaving single mode changes the count from 1 to the full list size, which a
                // range insert cannot describe, so the whole set is refreshed.
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(start, list.size());
            }
        }
    }

    public List<T> getItems() {
        // Returns the adapter's own list; changing it needs a matching notify call.
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClickListner(View view, T data, int position);
    }
}
