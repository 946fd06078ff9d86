/*
 * Shows a floor of shortcut entries as a five-column grid on a rounded, colored background. Each
 * cell shows an icon and a title, and a click on a cell navigates to that entry's router. setData
 * hides the view when there is nothing to show. Otherwise it paints the background and creates the
 * adapter on the first call; later calls hand the new list to the same adapter. exposeItems passes
 * the adapter's current list and the grid's layout manager to BuriedPointUtil, and it does nothing
 * until setData has created an adapter.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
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
import com.pa.health.templatenew.bean.FloorIdFastMenuListBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

public class FloorFastMenuView extends RecyclerView {

    private FastMenuAdapter adapter;

    public FloorFastMenuView(Context context) {
        super(context);
    }

    public FloorFastMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The grid does not take part in nested scrolling, so drags are left to a scrolling
        // parent.
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The layout manager is set only here, which runs after XML inflation, so the view needs
        // to come from a layout file. The span count is read once at this point.
        setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
    }

    public void setData(FloorIdFastMenuListBean bean) {
        // A null or empty list hides the floor and returns before the adapter is touched, so the
        // adapter keeps whatever list it already had.
        if (bean == null || bean.getFastModelList() == null || bean.getFastModelList().size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        int backColor = ResUtils.getColor2(R.color.white);
        // A non-empty floorBackColor string replaces the white default, and
        // ResUtils.parseColorOrZero does the parsing.
        if (!TextUtils.isEmpty(bean.getFloorBackColor())) {
            backColor = ResUtils.parseColorOrZero(bean.getFloorBackColor());
        }
        ShapeUtils.newShapeBuilder().setSolidColor(backColor).setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8)).applyTo(this);

        List<FloorIdFastMenuListBean.FloorFastMenuInfoBean> items = bean.getFastModelList();
        // The adapter is created once. Later calls keep the same adapter and pass it the list
        // reference, and setItems refreshes every cell.
        if (adapter == null) {
            adapter = new FastMenuAdapter(items);
            setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    public void exposeItems() {
        if (adapter == null) {
            return;
        }
        // Reports exposure for the adapter's list, with the layout manager used to find which
        // positions are visible.
        BuriedPointUtil.trackVisibleExposure(adapter.getItems(), getLayoutManager());
    }

    /**
     * FloorFastMenuWithBgView also reads this value to work out how many rows the grid will need.
     */
    public int getSpanCount() {
        return 5;
    }

    private static class FastMenuAdapter extends RecyclerView.Adapter<FastMenuViewHolder> {

        private List<FloorIdFastMenuListBean.FloorFastMenuInfoBean> items;

        public FastMenuAdapter(List<FloorIdFastMenuListBean.FloorFastMenuInfoBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public FastMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FastMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.talvoro_floor_item_fast_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FastMenuViewHolder holder, int position) {
            // With no items there is nothing to bind.
            if (items == null || items.isEmpty()) return;
            FloorIdFastMenuListBean.FloorFastMenuInfoBean bean = items.get(position);
            if (bean == null){
                return;
            }

            // A gifFlag of 1 loads the icon as an animated GIF; any other value loads it as a
            // plain image.
            ImageLoader.newBuilder().load(bean.getImgUrl()).asGif(bean.getGifFlag() == 1).into(holder.icon);
            holder.title.setText(bean.getMainTitle());
            // A non-empty mainTitleColor replaces the default title color.
            int titleColor = ResUtils.getColor2(R.color.color_4A4A4A);
            if (!TextUtils.isEmpty(bean.getMainTitleColor())){
                titleColor = ResUtils.parseColorOrZero(bean.getMainTitleColor());
            }
            holder.title.setTextColor(titleColor);
            // A new listener is set on every bind, so a recycled cell always navigates with the
            // bean at its current position.
            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {

                @Override
                public void onFloorItemClicked(View view) {
                    Navigator.navigate(bean.getRouter());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return items == null || items.isEmpty() ? 0 : items.size();
        }

        /**
         * Replaces the list and refreshes all cells, since there is no per-item diff.
         */
        public void setItems(List<FloorIdFastMenuListBean.FloorFastMenuInfoBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<FloorIdFastMenuListBean.FloorFastMenuInfoBean> getItems() {
            return items;
        }
    }


    private static class FastMenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private View leftView;
        private View rightView;

        public FastMenuViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            title = view.findViewById(R.id.tvName);
            leftView = view.findViewById(R.id.vLeft);
            rightView = view.findViewById(R.id.vRight);
        }
    }
}
