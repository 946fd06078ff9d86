/*
 * Horizontal tab strip built on RecyclerView that shows one title per classify bean and tracks a
 * single selected index. onFinishInflate installs the horizontal layout manager that the scrolling
 * logic reads. The first updateData with two or more items creates the adapter, and later calls
 * swap its list. Selection changes come from item clicks or selectItem and are kept in the
 * adapter's selectedPosition. They repaint the affected rows and go through a wrapper listener,
 * which forwards to the caller's listener and then scrolls so that a neighbour of the selected tab
 * is visible.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorItemBaseClassifyBean;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class FloorCommonSelector extends RecyclerView {

    private SelectorAdapter adapter;
    private LinearLayoutManager layoutManager;

    public FloorCommonSelector(Context context) {
        super(context);
    }

    public FloorCommonSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorCommonSelector(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setNestedScrollingEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Kept in a field because the selection wrapper asks it for the completely visible
        // positions.
        this.layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    /**
     * Shows the strip only for two or more items; null or a single item hides it with GONE and
     * leaves any adapter unchanged. isSelected matters only once an adapter exists: true keeps the
     * current index, false resets it to 0. The caller's listener is captured by the wrapper on the
     * first call, so listeners passed to later calls are not used.
     */
    public void updateData(boolean isSelected, List<FloorItemBaseClassifyBean> list,
                           CheckedChangeListener listener) {
        // 不少于两种样式显示该样式
        if (list != null && list.size() > 1) {
            setVisibility(VISIBLE);
            if (adapter == null) {
                adapter = new SelectorAdapter(list, new CheckedChangeListener() {

                    @Override
                    public void onSelectionChanged(int selectedPosition,
                                                   boolean isClick) {

                        if (listener != null) {
                            listener.onSelectionChanged(selectedPosition,
                                    isClick);
                        }
                        // Scrolling is skipped when there is no layout manager, when no item is
                        // completely visible (-1), or when only one item is.
                        if (layoutManager == null) {
                            return;
                        }
                        // 获取首尾可见的位置
                        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

                        if (firstVisibleItem == -1 || lastVisibleItem == -1
                                || lastVisibleItem == firstVisibleItem) {
                            return;
                        }
                        // 不在首尾可见元素之间时，才进行滚动
                        if (selectedPosition <= firstVisibleItem || selectedPosition >= lastVisibleItem) {
                            // 计算需要滚动到的位置
                            int toPosition = selectedPosition <= firstVisibleItem ? selectedPosition - 1 :
                                    selectedPosition + 1;

                            // toPosition is one step past the selected tab toward the edge it sits
                            // at. With items 2 to 5 completely visible, selecting 2 gives 1 and
                            // selecting 5 gives 6. Selecting 0 gives -1, which is clamped to 0
                            // here, and a result past the end is clamped to the last index.
                            if (toPosition < 0) {
                                toPosition = 0;
                            } else {
                                // 移动越界
                                if (toPosition > list.size() - 1) {
                                    toPosition = list.size() - 1;
                                }
                            }
                            // 实现移动
                            FloorCommonSelector.this.scrollToPosition(toPosition);
                        }
                    }
                });
                setAdapter(adapter);
            } else {
                // When the selection is not kept, the adapter goes back to index 0 and scrollToPosition(0) is
                // called to match.
                adapter.setItems(list, isSelected);
                if (!isSelected) {
                    scrollToPosition(0);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Both setters only forward to an existing adapter, so calls made before an updateData with at
     * least two items are dropped; they affect only view holders created afterwards.
     */
    public void setLayoutRes(int resId) {
        //自定义布局
        if (adapter != null) {
            adapter.setLayoutRes3(resId);
        }
    }

    public void setItemWidth(int width) {
        if (adapter != null) {
            adapter.setItemWidth3(width);
        }
    }

    /**
     * Selection set from code goes through the adapter, which fires the listener with the given
     * isClick flag; nothing happens before the adapter exists.
     */
    public void selectItem(int position, boolean isClick) {
        if (adapter != null) {
            adapter.selectPosition(position, isClick);
        }
    }

    /**
     * Holds the list and one selectedPosition, starting at 0; a layoutRes or itemWidth of 0 means
     * the default layout or width is kept.
     */
    private static class SelectorAdapter extends Adapter<ItemHolder> {

        private List<FloorItemBaseClassifyBean> items;

        private int selectedPosition = 0;
        private int layoutRes;
        private int itemWidth;

        private CheckedChangeListener listener;

        public SelectorAdapter(List<FloorItemBaseClassifyBean> items,
                               CheckedChangeListener listener) {
            this.items = items;
            this.listener = listener;
        }

        public void setLayoutRes3(int resId) {
            this.layoutRes = resId;
        }

        public void setItemWidth3(int width) {
            this.itemWidth = width;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int tmpLayoutRes = this.layoutRes;
            //如果没有指定用公共样式
            if (tmpLayoutRes == 0) {
                tmpLayoutRes = R.layout.talvoro_floor_item_common_selector;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    tmpLayoutRes, parent, false);
            // A non-zero itemWidth overrides the title's width. The cast requires that tvTitle
            // sits directly in a ConstraintLayout in whichever layout is inflated, custom ones
            // included.
            if (itemWidth != 0) {
                TextView textView = view.findViewById(R.id.tvTitle);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.width = itemWidth;
                textView.setLayoutParams(layoutParams);
            }
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // An empty list or a null entry returns before binding, so such a row keeps the
            // content its holder last showed.
            if (items == null || items.isEmpty()) {
                return;
            }
            final FloorItemBaseClassifyBean bean = items.get(position);
            if (bean == null) {
                return;
            }

            applyItemStyle(holder, bean, position);
            // The red dot never shows on index 0; on other rows it shows only when the bean's flag
            // is 1.
            holder.pointView.setVisibility(position == 0 ? View.GONE :
                    bean.getClassifyRedPoint() == 1 ? View.VISIBLE : View.GONE);
            holder.titleText.setText(bean.getClassifyName());
            holder.titleText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, FloorCommonSelector.class);
                    // Uses the holder's current adapter position rather than the bound one, since
                    // rows may have moved since binding. NO_POSITION, or a click on the tab that
                    // is already selected, does nothing.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || selectedPosition == position) {
                        return;
                    }
                    // Clearing the flag on the bean in the shared list keeps the dot hidden when
                    // the row is bound again.
                    if (bean.getClassifyRedPoint() == 1) {
                        bean.setClassifyRedPoint(0);
                        holder.pointView.setVisibility(View.GONE);
                    }
                    // Every row from the old index to the new one, inclusive, is rebound: moving
                    // from 1 to 4 refreshes 4 rows starting at 1. A click always reports isClick
                    // as true.
                    int oldPosition = selectedPosition;
                    selectedPosition = position;
                    // 通知修改整体
                    notifyItemRangeChanged(Math.min(oldPosition,
                            selectedPosition),
                            Math.abs(oldPosition - selectedPosition) + 1);
                    if (listener != null) {
                        listener.onSelectionChanged(selectedPosition, true);
                    }

                }
            });

        }

        /**
         * 根据选中状态设置条目样式
         */
        private void applyItemStyle(ItemHolder holder, FloorItemBaseClassifyBean bean,
                                    int position) {
            if (holder == null) {
                return;
            }
            // Positions outside the list are ignored.
            if (items == null || position < 0 || position > (items.size() - 1)) {
                return;
            }
            final boolean isSelected = selectedPosition == position;
            // 选中色为公共字段，
            int selectColor = !TextUtils.isEmpty(bean.getClassifyPointColor()) ?
                    ResUtils.parseColorOrZero(bean.getClassifyPointColor()) :
                    ResUtils.getColor2(R.color.talvoro_color_FF6600);
            // Non-empty colour strings from the bean take precedence over the resource colours.
            int unSelectColor = !TextUtils.isEmpty(bean.getClassifyUnpointColor()) ?
                    ResUtils.parseColorOrZero(bean.getClassifyUnpointColor()) :
                    ResUtils.getColor2(R.color.talvoro_color_666666);
            holder.titleText.setTextColor(isSelected ? selectColor : unSelectColor);
            holder.titleText.setTypeface(isSelected ? Typeface.DEFAULT_BOLD :
                    Typeface.DEFAULT);
            // When a tab is not selected, its underline is INVISIBLE rather than GONE, so it keeps
            // its layout space. Its rounded fill is rebuilt only on the selected row.
            holder.lineView.setVisibility(isSelected ? VISIBLE : INVISIBLE);
            if (isSelected) {
                int lineColor = !TextUtils.isEmpty(bean.getClassifyLineColor()) ?
                        ResUtils.parseColorOrZero(bean.getClassifyLineColor()) :
                        ResUtils.getColor2(R.color.talvoro_color_FF6600);
                ShapeUtils.newShapeBuilder().setSolidColor(lineColor).setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_2)).into(holder.lineView);
            }

        }

        @Override
        public int getItemCount() {
            if (items != null && !items.isEmpty()) {
                return items.size();
            }
            return 0;
        }

        /**
         * Replaces the list reference and rebinds every row; isSelected true keeps the current
         * index, false resets it to 0.
         */
        public void setItems(List<FloorItemBaseClassifyBean> items, boolean isSelected) {
            this.items = items;
            selectedPosition = isSelected ? selectedPosition : 0;
            notifyDataSetChanged();
        }

        /**
         * Selecting the current index again returns early and fires no listener call. Otherwise
         * the new item's red-point flag is cleared, only the old and new rows are rebound, and the
         * listener receives the caller's isClick value.
         */
        public void selectPosition(int position, boolean isClick) {
            if (selectedPosition == position) {
                return;
            }
            final int oldPos = this.selectedPosition;
            this.selectedPosition = position;
            if (ListUtil.isNotEmpty(items) && items.get(this.selectedPosition) != null &&
                    items.get(this.selectedPosition).getClassifyRedPoint() == 1) {
                items.get(position).setClassifyRedPoint(0);
            }
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onSelectionChanged(selectedPosition, isClick);
            }
        }
    }

    /**
     * Looks up the title, red dot and underline by id once. Every layout the adapter inflates must
     * contain tvTitle, view_point and vLine, because binding uses all three without null checks.
     */
    private static class ItemHolder extends ViewHolder {

        TextView titleText;
        View pointView;
        View lineView;

        public ItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            pointView = itemView.findViewById(R.id.view_point);
            lineView = itemView.findViewById(R.id.vLine);
        }
    }

}
