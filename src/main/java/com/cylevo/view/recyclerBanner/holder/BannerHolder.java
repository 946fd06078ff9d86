package com.cylevo.view.recyclerBanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of one banner page; a subclass finds its views in bindView, called on creation.
 */
public abstract class BannerHolder<T> extends RecyclerView.ViewHolder {

    public BannerHolder(View itemView) {
        super(itemView);
        bindView(itemView);
    }

    protected abstract void bindView(View itemView);
}
