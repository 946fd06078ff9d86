/*
 * Maps each walk-page floor bean to a view holder by its floorType: getItemViewType returns that
 * value, and onCreateItemViewHolder inflates the matching layout. Type 0 is the head, 1 is
 * insurance, 2 is health tasks and 3 is the banner; any other value falls back to an empty holder.
 * The listener given to the constructor reaches only the head holder, which reports remind and
 * ring-button clicks through it.
 */
package com.health.task.walk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.R;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.holder.BannerFloorHolder;
import com.health.task.walk.holder.EmptyFloorHolder;
import com.health.task.walk.holder.HeadFloorHolder;
import com.health.task.walk.holder.HealthTaskFloorHolder;
import com.health.task.walk.holder.InsuranceFloorHolder;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;

public class WalkFloorAdapter extends BaseRecyclerAdapter<AbstractWalkPageFloorBean> {

    /**
     * Handed only to HeadFloorHolder; it may be null, and that holder checks for null before each
     * callback.
     */
    private FloorActionListener listener;

    public WalkFloorAdapter(Activity activity, FloorActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).floorType;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.talvoro_walk_item_head, viewGroup, false);
                holder = new HeadFloorHolder(view, activity, listener);
                break;
            case 1:
                View viewInset = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.walk_item_health_insurance, viewGroup, false);
                holder = new InsuranceFloorHolder(viewInset, activity);
                break;
            case 2:
                View viewTask = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.walk_item_health_task, viewGroup, false);
                holder = new HealthTaskFloorHolder(viewTask, activity);
                break;
            case 3:
                View viewBanner = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.walk_item_ad_banner, viewGroup, false);
                holder = new BannerFloorHolder(viewBanner, activity);
                break;
            // Unknown types get a bare view with no layout, so a floor type that has no holder
            // here renders as nothing instead of failing.
            default:
                holder = new EmptyFloorHolder();
                break;
        }
        return holder;

    }

    /**
     * Lets the host implement one adapter-level type and still receive the head holder's callbacks
     * unchanged.
     */
    public interface FloorActionListener extends HeadFloorHolder.HeadActionListener {

    }
}
