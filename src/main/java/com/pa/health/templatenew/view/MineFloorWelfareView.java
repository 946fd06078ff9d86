/*
 * A two-column grid of welfare images with rounded corners and no titles, limited to one row.
 * setData shows or hides the grid, builds the adapter on the first non-empty list, and then swaps
 * lists into it. Each tile's click goes through FloorItemClickListener, built with its bean, and
 * navigates to the bean's router.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.MineFloorBannerBean;
import com.cylevo.util.ShapeUtils;

import java.util.List;

public class MineFloorWelfareView extends RecyclerView {
    private WelfareAdapter adapter;

    public MineFloorWelfareView(Context context) {
        super(context);
    }

    public MineFloorWelfareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Uses getSpanCount, which is 2, so the columns line up with the item cap in getItemCount.
        // This runs only when the view is inflated from XML.
        setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
    }

    public void setData(List<MineFloorBannerBean> voList) {
        if (voList != null && voList.size() > 0) {
            setVisibility(VISIBLE);
            ShapeUtils.newShapeBuilder()
                    .setColor(ResUtils.getColor2(R.color.white))
                    .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                    .applyTo(this);
            // Created once; later lists go through updateData, which rebinds every row.
            if (adapter == null) {
                setAdapter(adapter = new WelfareAdapter(voList));
            } else {
                adapter.updateData(voList);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public int getSpanCount() {
        return 2;
    }

    private static class WelfareAdapter extends Adapter<WelfareViewHolder> {
        private List<MineFloorBannerBean> items;

        public WelfareAdapter(List<MineFloorBannerBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public WelfareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WelfareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_mine_welfare, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WelfareViewHolder holder, int position) {
            if (items == null || items.isEmpty()) {
                return;
            }
            MineFloorBannerBean bean = items.get(position);
            if (bean == null) {
                return;
            }
            // The corner radius is the dimen_6 size cast to int, which drops any fraction, so 6.5
            // pixels becomes 6. The grey colour is used while loading and on failure.
            ImageLoader.newBuilder().load(bean.getImgUrl())
                    .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .error(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .roundedCorners((int) ResUtils.getDimension2(R.dimen.dimen_6))
                    .into(holder.icon);
            // The bean is handed to the listener's constructor and captured for the router in the
            // override.
            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {
                @Override
                public void onFloorItemClicked(View v) {
                    Navigator.navigate(bean.getRouter());
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items == null || items.isEmpty()) {
                return 0;
            }
            // For example, four items show two tiles, and one item shows a single tile with the
            // second column empty.
            return Math.min(2, items.size());
        }

        public void updateData(List<MineFloorBannerBean> items) {
            this.items = items;
            // Rows past the cap of two are never bound, even when the new list is longer.
            notifyDataSetChanged();
        }
    }

    private static class WelfareViewHolder extends ViewHolder {
        private ImageView icon;

        public WelfareViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
        }
    }
}
