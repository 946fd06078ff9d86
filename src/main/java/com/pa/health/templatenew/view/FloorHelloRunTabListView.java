/*
 * Renders a row of classify tabs as a RecyclerView whose grid has one column per item, so every
 * tab fits in a single row. setData picks the layout, then either creates the TabAdapter once or
 * hands it new items. The adapter owns the selected index, restyles every cell on each change and
 * reports a new selection to the CheckedChangeListener passed in with the data. The caller
 * decides, through isViewRecycling, whether a rebind keeps the current selection or goes back to
 * the first tab.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorItemBaseClassifyBean;
import com.cylevo.util.ShapeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 描述：tab列表
 */
public class FloorHelloRunTabListView extends RecyclerView {

    /**
     * Created on the first non-empty setData and reused afterwards, so later calls go through
     * updateData instead of replacing the adapter.
     */
    private TabAdapter adapter;
    /**
     * Column count of the grid currently installed. -1 means none yet, so the first non-empty
     * setData always installs one. After that the layout manager is rebuilt only when the item
     * count changes, e.g. going from 3 to 4 tabs.
     */
    private int spanCount = -1;

    public FloorHelloRunTabListView(Context context) {
        super(context);
    }

    public FloorHelloRunTabListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Temporary layout; setData swaps it for a grid as soon as it receives items.
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }


    /**
     * Shows the row only for a non-null, non-empty list; otherwise it hides the row and leaves the
     * adapter and layout as they were. When isViewRecycling is true the adapter keeps its current
     * selection; when false the first tab is selected. The listener replaces any previous one.
     */
    public void setData(boolean isViewRecycling, List<FloorItemBaseClassifyBean> items, CheckedChangeListener listener) {
        if (null != items && items.size() > 0) {
            setVisibility(VISIBLE);
            int spanCount = items.size();
            if (this.spanCount != spanCount) {
                // One span per tab, so all tabs share one row at equal width; 4 tabs give 4
                // columns.
                setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                this.spanCount = spanCount;
            }
            if (null == adapter) {
                adapter = new TabAdapter(items, listener);
                setAdapter(adapter);
            } else {
                adapter.updateData(items, isViewRecycling, listener);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private static class TabViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView desc;
        private View divider;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivNum);
            title = itemView.findViewById(R.id.tvTitle);
            desc = itemView.findViewById(R.id.tvDesc);
            divider = itemView.findViewById(R.id.vLine);
        }
    }

    /**
     * Raw adapter type, so onBindViewHolder casts each holder to TabViewHolder; every holder comes
     * from createTabViewHolder, which keeps that cast valid.
     */
    private static class TabAdapter extends RecyclerView.Adapter {

        private List<FloorItemBaseClassifyBean> items;
        private CheckedChangeListener listener;
        /**
         * Index of the highlighted tab, starting at the first one; taps change it, and updateData
         * resets it when not recycling.
         */
        private int selectedPosition = 0;

        public TabAdapter(List<FloorItemBaseClassifyBean> items, CheckedChangeListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((TabViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTabViewHolder(parent, viewType);
        }

        @NonNull
        public TabViewHolder createTabViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_hello_run_tab, parent, false));
        }

        /**
         * Fills one cell from items and attaches its tap handler. A null entry returns before any
         * of that, so the cell keeps whatever an earlier bind left on it.
         */
        public void bindItem(@NonNull TabViewHolder holder, int position) {
            if (null != items && !items.isEmpty()) {
                FloorItemBaseClassifyBean item = items.get(position);
                if (null == item) {
                    return;
                }
                ImageLoader.newBuilder().load(item.getClassifyImgUrl()).into(holder.icon);
                holder.title.setText(item.getClassifyName());
                holder.desc.setText(item.getClassifyDescr());

                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, FloorHelloRunTabListView.class);
                        // The position is read at tap time from the holder rather than from the
                        // bound index, so it stays correct if the holder has moved. Taps while the
                        // holder is detached, or on the tab already selected, do nothing.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition == selectedPosition) {
                            return;
                        }
                        selectedPosition = adapterPosition;
                        // Rebinds every cell, because the old and new selection and the dividers
                        // next to them all change style.
                        notifyDataSetChanged();

                        if (null != listener) {
                            // Fired after the restyle, always with isChecked true, and only for a
                            // real change of tab.
                            listener.onSelectionChanged(adapterPosition, true);
                        }
                    }
                });


                applyItemStyle(holder, position);
            }
        }

        /**
         * Derives the divider, font weight and background of a cell from its position relative to
         * selectedPosition and to the ends of the list.
         */
        private void applyItemStyle(TabViewHolder holder, int position) {
            // A divider is hidden on the last cell, on the selected cell and on the cell just
            // before it. With 4 tabs and selection 2, cells 1, 2 and 3 hide it and only cell 0
            // shows it.
            if (position == items.size() - 1 || position == selectedPosition || position == selectedPosition - 1) {
                holder.divider.setVisibility(INVISIBLE);
            } else {
                holder.divider.setVisibility(VISIBLE);
            }

            if (position == selectedPosition) {
                holder.title.setTypeface(Typeface.DEFAULT_BOLD);
                holder.desc.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.title.setTypeface(Typeface.DEFAULT);
                holder.desc.setTypeface(Typeface.DEFAULT);
            }

            ShapeUtils.ShapeBuilder builder = ShapeUtils.newShapeBuilder();
            final float radius = ResUtils.getDimension2(R.dimen.dimen_4);
            // The selected cell gets a solid white fill; every other cell gets a top-to-bottom
            // two-colour gradient.
            if (position == selectedPosition) {
                builder.setSolidColor(ResUtils.getColor2(R.color.white));
            } else {
                builder.setGradientColors(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ResUtils.getColor2(R.color.talvoro_color_FFF8F4), ResUtils.getColor2(R.color.talvoro_color_FFEADF)});
            }
            // Only the first and last cells get rounded corners, each on one pair of the eight
            // radii; middle cells keep square corners. With a single tab, position 0 matches
            // first, so only its first pair is rounded.
            if (position == 0) {
                builder.setCornerRadii(new float[]{
                        radius, radius, 0, 0,
                        0, 0, 0, 0
                }).apply(holder.itemView);
            } else if (position == items.size() - 1) {
                builder.setCornerRadii(new float[]{
                        0, 0, radius, radius,
                        0, 0, 0, 0
                }).apply(holder.itemView);
            }
            // Applies the builder to every cell, including middle ones that took neither branch
            // above.
            builder.apply(holder.itemView);
        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as zero items.
            return items == null || items.isEmpty() ? 0 : items.size();
        }

        /**
         * Replaces the list and listener and redraws all cells. The selection survives only when
         * isViewRecycling is true; otherwise the first tab is selected again.
         */
        public void updateData(List<FloorItemBaseClassifyBean> items, boolean isViewRecycling, CheckedChangeListener listener) {
            this.items = items;
            this.selectedPosition = isViewRecycling ? selectedPosition : 0;
            this.listener = listener;
            this.notifyDataSetChanged();
        }


    }

}
