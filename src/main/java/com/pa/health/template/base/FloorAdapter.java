/*
 * Default RecyclerView adapter for a list of floor modules. Each module's floor type serves as its
 * view type, and TemplateViewHolderFactory builds the holder for that type. Binding runs the
 * bindFloorModule hook before the holder's own bind, so subclasses override the hook to add data
 * handling per position.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.template.TemplateViewHolderFactory;

import java.util.List;

/**
 * @desc 楼层模板的默认adapter，包含对应的模板的binding处理
 */
public class FloorAdapter<T extends BaseFloorData> extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied, so edits the caller makes show up once the adapter is
     * notified.
     */
    protected List<? extends FloorModule> floorModules;

    private Context context;

    public FloorAdapter(Context context, List<? extends FloorModule> floorData) {
        this.context = context;
        this.floorModules = floorData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TemplateViewHolderFactory.createViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof BaseTemplateViewHolder) {
            BaseTemplateViewHolder baseViewHolder = (BaseTemplateViewHolder) holder;
            // The hook runs before bind, so a subclass can prepare the holder first; the holder
            // then receives the item count through setFloorPosition.
            bindFloorModule(baseViewHolder, floorModules.get(position), position);
            if (holder != null) {
                baseViewHolder.setFloorPosition(getItemCount());
                baseViewHolder.bind(floorModules.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The floor type doubles as the view type, so onCreateViewHolder receives it to pick the
        // template.
        return floorModules.get(position).getFloorType();
    }

    @Override
    public int getItemCount() {
        return floorModules.size();
    }

    /**
     * 模板的绑定操作，可以添加额外的数据处理逻辑
     *
     * @param baseViewHolder viewHolder
     * @param floorModule floorModule
     * @param position floorModule position
     */

    protected void bindFloorModule(BaseTemplateViewHolder baseViewHolder, FloorModule<T> floorModule, int position) {

    }
}
