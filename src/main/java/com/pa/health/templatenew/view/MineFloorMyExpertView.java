/*
 * A three-column grid of expert tiles, each with an image and a title, limited to a single row.
 * setData shows or hides the grid and then either creates the adapter or swaps in the new list.
 * Each tile's click goes through FloorItemClickListener, built with the tile's bean, and its
 * override navigates to the bean's router.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.cylevo.util.StringUtils2;

import java.util.List;

public class MineFloorMyExpertView extends RecyclerView {
    private ExpertAdapter adapter;

    public MineFloorMyExpertView(Context context) {
        super(context);
    }

    public MineFloorMyExpertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Takes the column count from getSpanCount, so changing that method changes the grid. This
        // runs only for instances inflated from XML.
        setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
    }

    public void setData(List<MineFloorBannerBean> voList) {
        if (voList != null && voList.size() > 0) {
            setVisibility(VISIBLE);
            ShapeUtils.newShapeBuilder()
                    .setColor(ResUtils.getColor2(R.color.white))
                    .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                    .applyTo(this);
            // The adapter is created once; later lists go through updateData, which rebinds every
            // row.
            if (adapter == null) {
                setAdapter(adapter = new ExpertAdapter(voList));
            } else {
                adapter.updateData(voList);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public int getSpanCount() {
        return 3;
    }

    private static class ExpertAdapter extends Adapter<ExpertViewHolder> {
        private List<MineFloorBannerBean> items;

        public ExpertAdapter(List<MineFloorBannerBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ExpertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ExpertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_mine_myexpert, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ExpertViewHolder holder, int position) {
            // Only reached for positions below the capped count, so items.get never goes past the
            // list.
            if (items == null || items.isEmpty()) {
                return;
            }
            MineFloorBannerBean bean = items.get(position);
            if (bean == null) {
                return;
            }
            // The grey colour is used while loading and on failure.
            ImageLoader.newBuilder().load(bean.getImgUrl())
                    .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .error(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .into(holder.icon);
            // A null title shows as empty text.
            holder.name.setText(StringUtils2.nonNullOrDefault(bean.getTitle(), ""));
            // The bean is passed to the listener's constructor and is also captured for the router
            // used in the override.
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
            // The cap keeps the grid to one row: five items show three tiles, and two items show
            // two with the third column left empty.
            return Math.min(3, items.size());
        }

        public void updateData(List<MineFloorBannerBean> items) {
            this.items = items;
            // Rows past the cap of three are never bound, even when the new list is longer.
            notifyDataSetChanged();
        }
    }

    private static class ExpertViewHolder extends ViewHolder {
        private ImageView icon;
        private TextView name;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ivIcon);
            name = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
