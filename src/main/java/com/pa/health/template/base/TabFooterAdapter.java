/*
 * FloorAdapter that adds one extra row after all the floors to hold a supplied HomeContentTabView.
 * The item count is the number of floors plus one, and the final position has view type 100000.
 * That row is created from the tab view itself and is never passed to the parent adapter for
 * binding.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.tabsummary.flowInformation.view.HomeContentTabView;

import java.util.List;

/**
 * 为tab页面添加一个底部
 * */
public class TabFooterAdapter<T extends BaseFloorData> extends FloorAdapter {
    private HomeContentTabView tabView;
    public TabFooterAdapter(Context context, List<FloorModule<T>> floorModules,HomeContentTabView tabView) {
        super(context, floorModules);
        this.tabView = tabView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view can have only one parent, so the tab view is first detached from wherever it is
        // attached. Its height comes from getViewHeight. With no tab view, creation of type 100000
        // falls through to FloorAdapter.
        if (viewType == 100000) {
            HomeContentTabView tabView = this.tabView;
            if (tabView != null) {
                if(tabView.getParent() != null){
                    ((ViewGroup)tabView.getParent()).removeView(tabView);
                }
                tabView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabView.getViewHeight()));
                return new RecyclerView.ViewHolder(tabView) {
                };
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }

        }else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int tabItemViewType = getItemViewType(position);
        // The footer row is skipped, so FloorAdapter only binds positions below
        // floorModules.size().
        if (tabItemViewType != 100000) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 floors give 4 rows, and position 3 is the footer.
        return floorModules.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 100000;
        }else {
            return super.getItemViewType(position);
        }
    }
}
