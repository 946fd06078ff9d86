/*
 * Base RecyclerView adapter that keeps its own in-memory item list for TemplateViewHolder rows.
 * addItems appends to the list and setItems replaces it. Both then call notifyDataChanged, which
 * each subclass defines to push the change to the view.
 */
package com.pa.health.templatenew.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataListAdapter<Data> extends RecyclerView.Adapter<TemplateViewHolder> {
    protected Context context;
    protected List<Data> items;

    public DataListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public int getItemCount2() {
        return items.size();
    }

    public void addItems(Collection<? extends Data> extends_data) {
        items.addAll(extends_data);
        notifyDataChanged();
    }

    public void setItems(Collection<? extends Data> extends_data) {
        items.clear();
        items.addAll(extends_data);
        notifyDataChanged();
    }

    protected abstract void notifyDataChanged();
}
