/*
 * Adapter for a page of TemplateDataBean floors. Each item's template id also serves as its view
 * type, so RecyclerView reuses a holder only for items with the same id. Binding passes the item
 * and its position to the holder's bind. setViewHolderFactory must be called before the first
 * layout, because createHolder has no fallback when the factory is missing.
 */
package com.pa.health.templatenew.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pa.health.templatenew.bean.TemplateDataBean;

public class TemplateAdapter extends DataListAdapter<TemplateDataBean> {
    private LayoutInflater inflater;
    private ViewHolderFactory viewHolderFactory;

    public TemplateAdapter(Context context){
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    public  TemplateViewHolder createHolder( @NonNull ViewGroup parent, int viewType){
        TemplateViewHolder viewHolder=viewHolderFactory.createViewHolder(context,inflater,parent,viewType);
        return viewHolder;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    public void bindHolder(@NonNull TemplateViewHolder holder, int position){
        holder.bind(items.get(position),position);
    }

    @Override
    public int getItemCount() {
        return getItemCount2();
    }

    @Override
    public int getItemViewType(int position) {
        // The same id is the key FloorViewFactory switches on, which keeps each recycled holder
        // paired with a layout of its own kind.
        return items.get(position).getTemplateId();
    }

    @Override
    protected void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }
}
