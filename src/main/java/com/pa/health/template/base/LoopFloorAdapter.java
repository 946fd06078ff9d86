/*
 * Banner adapter for floor modules that can present the list as endless. With looping on, it
 * reports three times the real count and maps each adapter position back to a module by taking the
 * position modulo the module count, for both view type and binding. Holders come from
 * TemplateViewHolderFactory by floor type. Attaching a holder registers its event bus, and
 * recycling it unregisters it.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.template.TemplateViewHolderFactory;
import com.cylevo.view.recyclerBanner.adapter.LoopAdapter;
import com.cylevo.view.recyclerBanner.listener.BannerItemClickListener;

import java.util.List;

/**
 * @desc BannerAdapter处理楼层模板数据绑定
 */
public class LoopFloorAdapter<T extends BaseFloorData> extends RecyclerView.Adapter implements LoopAdapter {

    /**
     * Held by reference and indexed by modulo, so it must be non-empty whenever getItemCount is
     * above zero.
     */
    private List<FloorModule<T>> floorModules;
    private Context context;

    //外部循环数据处理
    private boolean loop;

    public LoopFloorAdapter(Context context, List<FloorModule<T>> floorData, boolean loop) {
        this.context = context;
        this.floorModules = floorData;
        this.loop = loop;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseTemplateViewHolder baseViewHolder = (BaseTemplateViewHolder) holder;
        bindFloor(baseViewHolder, position);
    }

    public BaseTemplateViewHolder createFloorHolder(ViewGroup parent, int viewType) {
        return TemplateViewHolderFactory.createViewHolder(context, parent, viewType);
    }

    public void bindFloor(BaseTemplateViewHolder baseViewHolder, int position) {
        // Example: 4 modules with looping give 12 positions, and position 9 binds module 1. An
        // empty list gives an item count of 0, so RecyclerView does not bind.
        int posValue = position % floorModules.size();
        bindFloorModule(baseViewHolder, floorModules.get(posValue), posValue);
        if (baseViewHolder != null) {
            // The holder receives getItemCount, which is the tripled count while looping.
            baseViewHolder.setFloorPosition(getItemCount());
            baseViewHolder.bind(floorModules.get(posValue));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int posValue = position % floorModules.size();
        return floorModules.get(posValue).getFloorType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createFloorHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        if (floorModules.size() == 0) {
            return 0;
        }
        // getRealCount gives the untripled size for callers that need module indices.
        return loop ? floorModules.size() * 3 : floorModules.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast holds for holders made by createFloorHolder, which returns
        // BaseTemplateViewHolder.
        BaseTemplateViewHolder baseViewHolder = (BaseTemplateViewHolder) holder;
        attachFloor(baseViewHolder);
    }

    public void attachFloor(BaseTemplateViewHolder baseViewHolder) {
        // Registration lasts from attach until the holder is recycled; detaching alone does not
        // unregister it.
        baseViewHolder.registerEventBus();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseTemplateViewHolder baseViewHolder = (BaseTemplateViewHolder) holder;
        recycleFloor(baseViewHolder);
    }

    public void recycleFloor(BaseTemplateViewHolder baseViewHolder) {
        baseViewHolder.unregisterEventBus();
    }

    @Override
    public void setLooping(boolean looping) {
        // Only the flag changes here; getItemCount reads it on its next call.
        this.loop = looping;
    }

    @Override
    public int getRealCount() {
        return floorModules != null ? floorModules.size() : 0;
    }

    @Override
    public boolean isLooping() {
        return loop;
    }

    /**
     * 这里主要处理模板对应的数据绑定。
     *
     * @param baseViewHolder
     * @param floorModule
     */
    protected void bindFloorModule(BaseTemplateViewHolder baseViewHolder, FloorModule<T> floorModule, int position) {

    }

    @Override
    public void setItemClickListener(BannerItemClickListener itemClickListener) {
    }

}
