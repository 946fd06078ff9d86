/*
 * Serves as the base adapter that lists its real items three times in a row when looping is on,
 * and once otherwise.
 */
package com.cylevo.view.recyclerBanner.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LoopAdapter {
    /**
     * 是否是轮播
     */
    protected boolean looping;

    /**
     * 获取count
     */
    @Override
    public int getItemCount() {
        if (getRealCount() == 0) {
            return 0;
        }
        // E.g. 5 real items give 15 positions when looping and 5 otherwise; subclasses map
        // positions back by modulo.
        return looping ? getRealCount() * 3 : getRealCount();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }
}
