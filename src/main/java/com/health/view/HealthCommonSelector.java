/*
 * Shows a horizontal strip of titled items, built on RecyclerView, where one item is selected at a
 * time; the strip hides itself when the list is too short. setItems builds a private ItemAdapter
 * once and afterwards only swaps its list. A tap in the adapter records the new selected index,
 * restyles the old and new rows, and reports through a wrapper listener. The wrapper passes the
 * tap to the caller's current listener, then scrolls so that the neighbour of an edge item comes
 * into view. The horizontal LinearLayoutManager is attached only in onFinishInflate, so the view
 * is meant to be inflated from XML.
 */
package com.health.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.bean.HealthCommonSelectorBean;
import com.cylevo.util.ShapeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * @describe 公用横向选择器
 */
public class HealthCommonSelector extends RecyclerView {

    /**
     * Created on the first setItems that shows items and kept from then on; until then it is null
     * and every appearance setter does nothing.
     */
    private ItemAdapter adapter;
    /**
     * Set only in onFinishInflate; it stays null when the view is built in code, and the scroll
     * adjustment then exits early.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Replaced on every setItems that shows items. The adapter holds a wrapper that reads this
     * field at click time, so a new listener takes effect even when the adapter is reused.
     */
    private ItemChangeListener itemChangeListener;

    public HealthCommonSelector(Context context) {
        super(context);
    }

    public HealthCommonSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HealthCommonSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    /**
     * @describe 重新设置数据
     * @param keepSelectedPosition true时不移动选中位置 （默认 第一页）
     */
    public void setItems(boolean keepSelectedPosition, List<HealthCommonSelectorBean> items, ItemChangeListener listener, boolean showWhenSize1) {
        // The threshold is 0 with showWhenSize1 and 1 without it: a one-item list is hidden unless
        // showWhenSize1 is true, and a null or empty list is always hidden. Hiding leaves the
        // adapter and the listener untouched.
        if (items == null || items.size() <= (showWhenSize1 ? 0 : 1)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            itemChangeListener = listener;
            if (adapter == null) {
                // The adapter gets this wrapper, not the caller's listener, so the caller is
                // notified first and the auto-scroll runs afterwards.
                adapter = new ItemAdapter(items, new ItemChangeListener() {
                    @Override
                    public void onChanged(int position, boolean isClick) {
                        if (null != itemChangeListener) {
                            itemChangeListener.onChanged(position, isClick);
                        }
                        if (layoutManager == null) {
                            return;
                        }
                        int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Nothing is done when no item is fully visible or only one is, since
                        // there is then no visible range to move.
                        if (firstCompletelyVisiblePosition == RecyclerView.NO_POSITION || lastCompletelyVisiblePosition == RecyclerView.NO_POSITION || lastCompletelyVisiblePosition == firstCompletelyVisiblePosition) {
                            return;
                        }
                        // 选中项位于可见区域边缘时，滚动到相邻项
                        if (position <= firstCompletelyVisiblePosition || position >= lastCompletelyVisiblePosition) {
                            // A tap at or before the first fully visible position scrolls one to
                            // the left, otherwise one to the right. Example: with first 2 and last
                            // 5, tapping 5 asks for 6, tapping 2 asks for 1, and tapping 0 asks
                            // for -1, which the next line clamps to 0.
                            int newPos = position > firstCompletelyVisiblePosition ? position + 1 : position - 1;
                            // Clamps to the range 0 to itemCount-1 so a scroll past either end
                            // never targets a position that does not exist.
                            newPos = newPos < 0 ? 0 : Math.min(newPos, adapter.getItemCount() - 1);
                            scrollToPosition(newPos);
                        }
                    }
                });
                setAdapter(adapter);
            } else {
                // Reuses the existing adapter. Unless keepSelectedPosition is true, the selection
                // resets to 0 and scrollToPosition(0) is called.
                adapter.setItems(items, keepSelectedPosition);
                if (!keepSelectedPosition) {
                    scrollToPosition(0);
                }
            }
        }
    }

    /**
     *
     * @param layoutResId 条目布局，为0时使用默认布局
     */
    public void setLayoutRes(int layoutResId){
        // Ignored before setItems has created the adapter. The layout is read only when a row view
        // is created, so rows already created keep their old layout.
        if (null != adapter){
            adapter.setLayoutRes2(layoutResId);
        }
    }

    /**
     * Pixel width forced onto each row's title; 0 keeps the layout's own width. Like the layout
     * setter, it reaches only rows created after the call.
     */
    public void setItemWidth(int widthPixelValue){
        if (null != adapter){
            adapter.setItemWidth2(widthPixelValue);
        }
    }

    public void setItemShowTopImage(boolean isShow){
        if (null!=adapter ){
            adapter.setShowTopImage(isShow);
        }
    }

    /**
     * With enable false, the underline is always hidden and no bold or colour styling is applied.
     * A tap on the already selected row is then reported again instead of being ignored.
     */
    public void setReselectEnabled(boolean enable){
        if (null!=adapter){
            adapter.setReselectAllowed(enable);
        }
    }

    /**
     * Returns 0 both before any items are set and when the first item is selected.
     */
    public int getSelectPosition() {
        return null==adapter?0:adapter.getSelectedPosition();
    }

    /**
     * Raw Adapter type, so onBindViewHolder casts each holder to ItemViewHolder; the selection is
     * a single index into items.
     */
    private static class ItemAdapter extends RecyclerView.Adapter {
        private List<HealthCommonSelectorBean> items;
        /**
         * May keep an index past the end of a shorter new list, and then updateItemState marks no
         * row as selected.
         */
        private int selectedPosition = 0;
        private ItemChangeListener listener;

        private int layoutRes;
        private int itemWidth;

        private boolean reselectAllowed=true;

        public ItemAdapter(List<HealthCommonSelectorBean> items, ItemChangeListener listener) {
            this.items = items;
            this.listener = listener;
        }

        public void setLayoutRes2(int layoutRes){
            this.layoutRes = layoutRes;
        }

        public void setItemWidth2(int widthPixelValue){
            itemWidth = widthPixelValue;
        }

        public void setShowTopImage(boolean isShow){
            showTopImage = isShow;
        }

        public void setReselectAllowed(boolean reselectAllowed) {
            this.reselectAllowed = reselectAllowed;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @NonNull
        public ItemViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A custom layout must contain every id that ItemViewHolder looks up, because
            // bindViewHolder uses all of them without null checks.
            int mLayoutRes = layoutRes==0? R.layout.health_item_common_selector:layoutRes;
            View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutRes, parent, false);
            // The cast needs tvTitle's direct parent to be a ConstraintLayout, in the default
            // layout and in any custom one.
            if (itemWidth != 0){
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams)tvTitle.getLayoutParams();
                param.width =itemWidth;
                tvTitle.setLayoutParams(param);
            }
            return new ItemViewHolder(view);
        }

        private  boolean showTopImage =false;

        public void bindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            if (items==null || items.isEmpty()){
                return ;
            }
            HealthCommonSelectorBean bean = items.get(position);
            if (null== bean){
                return ;
            }
            updateItemState(holder, position);

            if (showTopImage){
                ImageLoader.newBuilder()
                        .load(bean.getImageUrl())
                        .placeholder(R.mipmap.health_ic_health_credit_ksyp)
                        .error(R.mipmap.health_ic_health_credit_ksyp)
                        .into(holder.logoView);
                holder.logoView.setVisibility(View.VISIBLE);
            } else {
                holder.logoView.setVisibility(View.GONE);
            }

            // The red dot never shows on the first row; on other rows it shows only when
            // classifyRedPoint is 1.
            holder.pointView.setVisibility(position==0?View.GONE:(bean.getClassifyRedPoint() == 1 ? View.VISIBLE:View.GONE));
            holder.titleView.setText(bean.getTitle());

            // The listener is set again on each bind. It reads getAdapterPosition() at click time
            // rather than the bound position, which can be stale after the list changes.
            holder.parentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, HealthCommonSelector.class);
                    // NO_POSITION means the row no longer has a place in the adapter, so the tap
                    // is dropped.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (holder.getAdapterPosition() == selectedPosition && reselectAllowed){
                        return;
                    }
                    // The flag is cleared on the bean itself, so the dot stays hidden when this
                    // row is bound again.
                    if (bean.getClassifyRedPoint() == 1) {
                        bean.setClassifyRedPoint(0);
                        holder.pointView.setVisibility(View.GONE);
                    }
                    // The old row is refreshed through notifyItemChanged, while the tapped row is
                    // restyled directly so that it updates at once.
                    int tempPosition = selectedPosition;
                    selectedPosition = holder.getAdapterPosition();
                    updateItemState(holder, holder.getAdapterPosition());
                    notifyItemChanged(tempPosition);
                    if (null != listener){
                        listener.onChanged(selectedPosition, true);
                    }
                }
            });
        }

        private void updateItemState(ItemViewHolder holder, int position) {
            // Also covers a kept selection index that lies beyond a shorter list.
            if (holder == null || items == null || position < 0 || position > items.size() - 1) {
                return;
            }
            if (!reselectAllowed){
                holder.lineView.setVisibility(View.GONE);
                return ;
            }
            boolean isSelected = selectedPosition == position;
            holder.titleView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.titleView.setTextColor(ResUtils.getColor(isSelected ? R.color.color_333333 : R.color.color_666666));
            holder.lineView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            if (isSelected) {
                ShapeUtils.newShapeBuilder()
                        .solidColor(ResUtils.getColor(R.color.color_03C067))
                        .cornerRadius(ResUtils.getDimension(R.dimen.dimen_2))
                        .into(holder.lineView);
            }
        }

        @Override
        public int getItemCount() {
            return items != null && !items.isEmpty() ? items.size() : 0;
        }

        public void setItems(List<HealthCommonSelectorBean> items, boolean keepSelected) {
            this.items = items;
            // With keepSelected false the selection goes back to the first row;
            // notifyDataSetChanged then rebinds every visible row.
            this.selectedPosition = keepSelected ? selectedPosition : 0;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ItemViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View pointView;
        View lineView;
        ConstraintLayout parentLayout;
        ImageView logoView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each lookup returns null if the layout lacks the id, and bindViewHolder dereferences
            // all five fields.
            parentLayout = itemView.findViewById(R.id.layout_parent);
            titleView = itemView.findViewById(R.id.tvTitle);
            pointView = itemView.findViewById(R.id.view_point);
            lineView = itemView.findViewById(R.id.vLine);
            logoView = itemView.findViewById(R.id.iv_logo);
        }
    }
}
