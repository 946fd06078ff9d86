/*
 * Shows a row of info cells in a RecyclerView whose grid has as many columns as entries, so every
 * entry sits in one row on a rounded background. setData checks the bean and rebuilds the
 * GridLayoutManager only when the entry count changes. It then paints the background and either
 * creates the adapter or gives it the new list and midline color. The adapter binds each cell's
 * title, number, unit, optional button and click routing, taking text colors from the bean or from
 * defaults. reportExposure walks the adapter's current list, so it reflects the last setData call.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorIdInfoListBean;
import com.pa.health.templatenew.bean.FloorIdInfoListBean.FloorIdInfoInfoBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

public class FloorIdInfoView extends RecyclerView {

    /**
     * Column count of the current GridLayoutManager; -1 means none has been set yet, so the first
     * non-empty setData always installs one.
     */
    private int spanCount = -1;

    /**
     * Caches the child views of one cell. The number and the unit each have a normal and a small
     * variant in the layout, and binding shows exactly one of the two pairs.
     */
    private static class FloorIdInfoViewHolder extends ViewHolder {

        private View divider;
        private TextView titleView;
        private TextView numberView;
        private TextView numberSmallView;
        private TextView unitView;
        private TextView unitSmallView;
        private TextView buttonView;

        public FloorIdInfoViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.vLine);
            titleView = itemView.findViewById(R.id.tvTitle);
            numberView = itemView.findViewById(R.id.tvNumber);
            numberSmallView = itemView.findViewById(R.id.tvNumberSmall);
            unitView = itemView.findViewById(R.id.tvUnit);
            unitSmallView = itemView.findViewById(R.id.tvUnitSmall);
            buttonView = itemView.findViewById(R.id.tvBtn);
        }
    }

    /**
     * Binds the entry list to cells. midlineColor is read only at bind time and setting it does
     * not trigger a rebind, which is why setData sets it before calling setItems or setAdapter.
     */
    private static class FloorIdInfoAdapter extends RecyclerView.Adapter<FloorIdInfoViewHolder> {

        private List<FloorIdInfoInfoBean> items;
        private String midlineColor;

        public FloorIdInfoAdapter(List<FloorIdInfoInfoBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public FloorIdInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FloorIdInfoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.talvoro_floor_item_id_info, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FloorIdInfoViewHolder holder, int position) {
            // getItemCount already returns 0 for a null or empty list; this check also keeps
            // items.get from failing on a null list.
            if (items == null || items.isEmpty()) {
                return;
            }
            final FloorIdInfoInfoBean bean = items.get(position);
            if (bean == null) {
                return;
            }
            // Title, number and unit share this color: the bean's color string parsed by
            // ResUtils.parseColorOrZero, or the white resource when the bean gives none.
            final int defTextColor;
            if (!TextUtils.isEmpty(bean.getTextColor())) {
                defTextColor = ResUtils.parseColorOrZero(bean.getTextColor());
            } else {
                defTextColor = ResUtils.getColor2(R.color.white);
            }

            // Dividers sit between cells, so the last cell hides its own; INVISIBLE rather than
            // GONE keeps the divider's space in the layout. The color comes from midlineColor or a
            // default resource.
            holder.divider.setVisibility(position == items.size() - 1 ? INVISIBLE : VISIBLE);
            holder.divider.setBackgroundColor(TextUtils.isEmpty(midlineColor) ? ResUtils.getColor2(R.color.talvoro_color_20_white) : ResUtils.parseColorOrZero(midlineColor));
            holder.titleView.setText(bean.getMainTitle());
            holder.titleView.setTextColor(defTextColor);

            // 数字较长时使用小号字体
            final String number = bean.getNumber();
            // Numbers of six or more characters use the small pair. "12345" (length 5) goes to
            // numberView and unitView, while "123456" goes to numberSmallView and unitSmallView.
            // The unused pair is INVISIBLE, not GONE, so it still takes its space, and an empty
            // number takes the normal branch.
            if (TextUtils.isEmpty(number) || number.length() < 6) {
                holder.numberSmallView.setVisibility(INVISIBLE);
                holder.unitSmallView.setVisibility(INVISIBLE);
                holder.numberView.setVisibility(VISIBLE);
                holder.unitView.setVisibility(VISIBLE);
                holder.numberView.setText(bean.getNumber());
                holder.numberView.setTextColor(defTextColor);
                holder.unitView.setText(bean.getUnit());
                holder.unitView.setTextColor(defTextColor);
            } else {
                holder.numberView.setVisibility(INVISIBLE);
                holder.unitView.setVisibility(INVISIBLE);
                holder.numberSmallView.setVisibility(VISIBLE);
                holder.unitSmallView.setVisibility(VISIBLE);
                holder.numberSmallView.setText(bean.getNumber());
                holder.numberSmallView.setTextColor(defTextColor);
                holder.unitSmallView.setText(bean.getUnit());
                holder.unitSmallView.setTextColor(defTextColor);
            }

            // With no button text the button is hidden. Otherwise its text color and rounded
            // background fall back to resource defaults when the bean gives none.
            if (TextUtils.isEmpty(bean.getButtonText())) {
                holder.buttonView.setVisibility(INVISIBLE);
            } else {
                holder.buttonView.setVisibility(VISIBLE);
                holder.buttonView.setText(bean.getButtonText());
                holder.buttonView.setTextColor(TextUtils.isEmpty(bean.getBtnTextColor()) ? ResUtils.getColor2(R.color.talvoro_color_FF6600)
                        : ResUtils.parseColorOrZero(bean.getBtnTextColor()));
                ShapeUtils.newShapeBuilder()
                        .solidColor(TextUtils.isEmpty(bean.getBtnBackColor()) ? ResUtils.getColor2(R.color.white)
                                : ResUtils.parseColorOrZero(bean.getBtnBackColor()))
                        .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_12))
                        .applyTo(holder.buttonView);
            }

            // The whole cell is clickable, not just the button, and it routes to the button's
            // router even when the button is hidden.
            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {
                @Override
                public void onFloorItemClicked(View view) {
                    Navigator.navigate(bean.getButtonRouter());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items != null && !items.isEmpty() ? items.size() : 0;
        }

        /**
         * Replaces the list and rebinds every cell. setData passes null here when the floor is
         * hidden, which also empties what reportExposure sees.
         */
        public void setItems(List<FloorIdInfoInfoBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<FloorIdInfoInfoBean> getItems() {
            return items;
        }

        public void setMidlineColor(String midlineColor) {
            this.midlineColor = midlineColor;
        }
    }

    public FloorIdInfoView(Context context) {
        super(context);
    }

    public FloorIdInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private FloorIdInfoAdapter adapter;

    /**
     * Turns off nested scrolling and overscroll effects; onFinishInflate runs only for views
     * inflated from XML, not for ones built with the Context-only constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setData(FloorIdInfoListBean data) {
        // Null data or an empty entry list hides the floor and clears the adapter's list.
        if (data == null || data.getEnsureModelList() == null || data.getEnsureModelList().size() <= 0) {
            if (adapter != null) {
                adapter.setItems(null);
            }
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<FloorIdInfoInfoBean> items = data.getEnsureModelList();
        // With three entries spanCount becomes 3. A new GridLayoutManager is installed only when
        // this differs from the previous count, so repeated calls with the same count keep the
        // existing one.
        int spanCount = items.size();
        if (this.spanCount != spanCount) {
            setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            this.spanCount = spanCount;
        }

        // The background color comes from the bean or else a default resource, and it is reapplied
        // with the dimen_8 corner radius on every visible call, in both adapter branches.
        final int backColor;
        if (!TextUtils.isEmpty(data.getFloorBackColor())) {
            backColor = ResUtils.parseColorOrZero(data.getFloorBackColor());
        } else {
            backColor = ResUtils.getColor2(R.color.talvoro_color_FF6600);
        }

        // The first call creates and attaches the adapter; later calls reuse it, setting the
        // midline color before setItems so the notifyDataSetChanged in setItems redraws the
        // dividers with it.
        if (adapter == null) {
            adapter = new FloorIdInfoAdapter(items);
            adapter.setMidlineColor(data.getMidlineColor());
            setAdapter(adapter);
            ShapeUtils.newShapeBuilder()
                    .solidColor(backColor)
                    .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                    .applyTo(this);
        } else {
            adapter.setMidlineColor(data.getMidlineColor());
            adapter.setItems(items);
            ShapeUtils.newShapeBuilder()
                    .solidColor(backColor)
                    .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                    .applyTo(this);
        }
    }

    /**
     * Sends one exposure event per non-null entry in the adapter's list. Nothing is sent before
     * the first non-empty setData or after a call that hid the floor.
     */
    public void reportExposure() {
        if (adapter == null || ListUtil.isEmpty(adapter.getItems())) {
            return;
        }
        for (FloorIdInfoInfoBean item : adapter.getItems()) {
            if (item != null) {
                BuriedPointUtil.trackExposure(item.getSpmResponse(), item.getBuriedPointResponse());
            }
        }
    }
}
