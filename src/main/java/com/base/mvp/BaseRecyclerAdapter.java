/*
 * Holds the items in a list and leaves holder creation to the subclass's onCreateItemViewHolder.
 * Binding hands the holder, its item and its position to holder.bindData. When a click listener is
 * set, binding also attaches a row click listener that reports the item at the current position.
 * Replacing, appending and clearing data all call notifyDataSetChanged, so the whole list is
 * rebound each time.
 */
package com.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are {@link BaseViewHolder}s made by onCreateItemViewHolder and bound with
 * their item; a tap on a row goes to the OnItemClickListener with the item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    protected Activity activity;
    /** The screen's context: the activity, else the list's own context once it has one. */
    protected Context context;
    protected List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the activity was null, the context falls back to the list's own context.
        if (context == null) {
            context = parent.getContext();
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void onBindItemViewHolder(final BaseViewHolder holder, final int position) {
        // The item is null when the position is outside the list.
        final T item = getBean(position);
        holder.bindData(holder, item, position);
        // The row listener is attached only while a listener is set, so a listener set later
        // reaches only the rows bound after that. At click time the current adapter position is
        // read, so the item and index reported are fresh.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getBean(current), current);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getBean(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setData(List<T> data) {
        // A null list becomes a new empty ArrayList. Any other list is kept as given, not copied.
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            // The new items are appended to the held list, which may be the very list passed
            // earlier to setData.
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return items;
    }

    public List<T> getItems() {
        return items;
    }

    public void clearData() {
        // Empties the held list itself, which may be a list the caller passed to setData.
        items.clear();
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
