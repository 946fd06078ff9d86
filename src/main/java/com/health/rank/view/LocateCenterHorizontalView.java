/*
 * Horizontal RecyclerView that keeps one item snapped to its centre and reports which source
 * position sits there. setAdapter wraps the caller's adapter in LocateWrapperAdapter, which adds a
 * spacer at each end so the first and last items can reach the middle, and gives every item one
 * width. Scroll distance is summed into scrollOffset, and updateSelectedPosition derives the
 * selected index from it. When a drag settles or a smoothSelect animation ends, the view snaps to
 * a whole column, rebinds the old and new items and calls the position listener.
 */
package com.health.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;

/**
 * 水平方向自动定位到 某一位置
 */
public class LocateCenterHorizontalView extends RecyclerView {

    /**
     * Must be a LinearLayoutManager; setLayoutManager only stores it, and setAdapter attaches it.
     */
    private LinearLayoutManager layoutManager;

    private LocateWrapperAdapter wrapAdapter;

    private RecyclerView.Adapter sourceAdapter;

    /**
     * Number of visible columns under equal division; setItemCount keeps it odd.
     */
    private int itemCount = 7;

    /**
     * Source index centred on first layout, clamped to the last index if the data is shorter.
     */
    private int initialPosition = 0 ;

    /**
     * Set by setAdapter and cleared once the first-layout scroll has run.
     */
    private boolean needsInitialScroll;

    /**
     * When true, the first-layout scroll also reports the initial position to the listener.
     */
    private boolean notifyOnLayout = true;

    /**
     * Source index last drawn as selected, so it can be rebound as unselected after the next
     * settle.
     */
    private int lastSelected = initialPosition;

    private int selectedPosition = initialPosition ;

    private OnPositionSelectedListener selectionListener ;

    private RecyclerView.AdapterDataObserver dataObserver ;

    /**
     * Sum of every dx seen in onScrolled since setAdapter; the selection is derived from it, not
     * from child positions.
     */
    private int scrollOffset ;
    //滚动锁
    private boolean scrollFinished = true;

    //如果为true 则均分
    private boolean equalDivision = true ;

    //加速切换
    private Scroller scroller;

    /**
     * Part of the current Scroller run already applied, so computeScroll only scrolls by the new
     * increment.
     */
    private int lastScrollX ;

    //构造方法1
    public LocateCenterHorizontalView(Context context) {
        super(context);
        init();
    }

    //构造方法2
    public LocateCenterHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //构造方法3
    public LocateCenterHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //初始化滚动器和布局监听
    private void init() {
        //初始化方法
        scroller = new Scroller(getContext());
        //监听全局布局完成 状态
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass but acts only once per setAdapter, and only once
                // the source has items. Scrolling wrapper position 0 left by initialPosition
                // columns centres that item. With a 700px view and 7 columns, items are 100px and
                // the spacer is 300px, so item 3 starts at 600px; the -300px offset moves it to
                // 300..400, the middle.
                if(needsInitialScroll && sourceAdapter.getItemCount() > 0) {
                    if (initialPosition >= sourceAdapter.getItemCount()) {
                        initialPosition = sourceAdapter.getItemCount() - 1;
                    }

                    if(notifyOnLayout && null != selectionListener) {
                        //通知初始化 选中的项
                        selectionListener.onPositionSelected(initialPosition);
                    }

                    //初始化 定位所需的的布局
                    layoutManager.scrollToPositionWithOffset(0, -initialPosition*wrapAdapter.getItemWidth());

                    needsInitialScroll = false;
                }
            }
        });
    }

    public void setItemCount(int itemCount){
        // The column count feeds the wrapper built in setAdapter, so it can't change afterwards.
        // An even count is lowered by one so a middle column exists; for example, 6 becomes 5.
        if(this.sourceAdapter != null) {
            throw new RuntimeException("This method should be called before setAdapter()!") ;
        }else if(itemCount % 2 == 0){//强制为奇数
            this.itemCount = itemCount - 1 ;
        }else {
            this.itemCount = itemCount;
        }
    }

    /**
     * 设置该控件禁止多指控制
     */
    public void setDisallowMultiTouch(){
        // Intercepting on a second pointer makes RecyclerView send the rest of that gesture to
        // this listener, whose onTouchEvent ignores it, so a multi-finger touch doesn't scroll the
        // list.
        addOnItemTouchListener(new OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getAction()  & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        return true;
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });
    }


    /**
     * True gives each item the view width divided by columns; false gives a fixed 45dp. The flag
     * is read when the wrapper creates holders.
     */
    public void setEqualDivision(boolean isEqual){
        this.equalDivision = isEqual ;
    }

    /**
     * 根据数据数量调整滚动偏移
     */
    private void adjustOffset(RecyclerView.Adapter targetAdapter) {
        // Used after insertions. When the selected index is at or past the new count, scrollOffset
        // is reduced by itemWidth times the overshoot (selected - count + 1); for example, count
        // 5, selected 5 and width 100 subtract 100. The selection is then recomputed.
        if (targetAdapter.getItemCount() <= selectedPosition) {
            scrollOffset -= wrapAdapter.getItemWidth() * (selectedPosition - targetAdapter.getItemCount() + 1);
        }
        updateSelectedPosition();
    }

    /**
     * 动态修改当前的位置
     */
    private void onRangeInsertedAt(int start) {
        // The listener is re-notified only when items were inserted at or before the selection,
        // since only then can the entry at selectedPosition change; the offset check runs either
        // way.
        if (start <= selectedPosition && selectionListener != null) {
            adjustOffset(sourceAdapter);
            selectionListener.onPositionSelected(selectedPosition);
        } else {
            adjustOffset(sourceAdapter);
        }
    }

    /**
     * A change after the selection can't affect the selected entry, so only earlier changes
     * re-notify.
     */
    private void onRangeChangedAt(int start) {
        if (start <= selectedPosition && selectionListener != null) {
            selectionListener.onPositionSelected(selectedPosition);
        }
    }

    private void refreshSelection() {
        if (selectionListener != null) {
            selectionListener.onPositionSelected(selectedPosition);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        sourceAdapter = adapter;
        wrapAdapter = new LocateWrapperAdapter(adapter, getContext() ,itemCount);
        // Any source change reaches the wrapper as a full refresh, since wrapper positions are
        // shifted by the leading spacer.
        dataObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                wrapAdapter.notifyDataSetChanged();
                refreshSelection();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
                onRangeChangedAt(positionStart);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
                onRangeInsertedAt(positionStart);
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        // A new adapter starts unscrolled; the layout manager is attached through super because
        // the overridden setLayoutManager only stores it.
        scrollOffset = 0;
        //初始化视图结束 需要自动滚动
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        super.setLayoutManager(layoutManager);
        super.setAdapter(wrapAdapter);
        // The global layout listener performs the initial centring once the new data has been laid
        // out.
        needsInitialScroll = true;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Only stores the manager; it takes effect at the next setAdapter, so call this first.
        if(layout instanceof LinearLayoutManager) {
            //支持布局都必须为水平布局
            layoutManager = (LinearLayoutManager)layout ;
        }else {
            throw new IllegalStateException("The LayoutManager here must be LinearLayoutManager!");
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (wrapAdapter == null) {//元素项为空 则不处理
                return;
            }
            int itemWidth = wrapAdapter.getItemWidth();
            int edgeWidth = wrapAdapter.getEdgeWidth();
            if (itemWidth == 0 || edgeWidth == 0) {//初始化结束后 滚动才有效
                return;
            }
            // Java's remainder keeps the sign of scrollOffset. With itemWidth 100, a remainder of
            // 30 scrolls back by 30. A remainder of 70 scrolls forward 30 to the next boundary,
            // and -70 scrolls by -30.
            int bufOffsetSelf = scrollOffset % itemWidth;
            if (bufOffsetSelf != 0) {
                if (Math.abs(bufOffsetSelf) <= itemWidth / 2) {//非中间位置左移
                    scrollBy(-bufOffsetSelf, 0);
                } else {
                    if (bufOffsetSelf > 0) {//右移
                        scrollBy(itemWidth - bufOffsetSelf, 0);
                    } else {//左移
                        scrollBy(-(itemWidth + bufOffsetSelf), 0);
                    }
                }
            }
            // Wrapper positions are source positions plus one for the leading spacer; rebinding
            // the old and new items makes onBindViewHolder pass the updated selection to the
            // source adapter.
            updateSelectedPosition();
            wrapAdapter.notifyItemChanged(lastSelected + 1);
            wrapAdapter.notifyItemChanged(selectedPosition + 1);
            lastSelected = selectedPosition;
            if (selectionListener != null) {
                selectionListener.onPositionSelected(selectedPosition);
            }
        }
    }

    /**
     *绘制当前选中位置到滚动到中点
     */
    public void smoothSelect(int position) {
        // position is a source index. The Scroller moves by the opposite of the column distance
        // because a lower scrollOffset maps to a higher index. Going from 2 to 4 with 100px items
        // gives dx -200, scrollOffset drops by 200, and the selection becomes 4.
        if (position < 0 || position > sourceAdapter.getItemCount() - 1) {
            throw new IllegalArgumentException("Your position should be from 0 to " + (sourceAdapter.getItemCount() - 1));
        }
        lastScrollX = 0;
        // Clearing scrollFinished lets computeScroll fire the end-of-scroll refresh once;
        // selecting the current position starts no scroll but still leaves that refresh pending
        // for the next draw.
        scrollFinished = false;
        int itemWidth = wrapAdapter.getItemWidth();
        if (position != selectedPosition) {
            int bufDeltaX = (position - selectedPosition) * itemWidth;
            scroller.startScroll(getScrollX(), getScrollY(), -bufDeltaX, 0);
            postInvalidate();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        //加速切换
        if (scroller.computeScrollOffset()) {
            int bufCurrX = scroller.getCurrX() - lastScrollX;
            lastScrollX += bufCurrX;
            scrollBy(bufCurrX, 0);
        } else {
            if (scroller.isFinished()) {//滚动完成
                if (scrollFinished) {
                    return;
                }
                wrapAdapter.notifyItemChanged(lastSelected + 1);
                wrapAdapter.notifyItemChanged(selectedPosition + 1);
                lastSelected = selectedPosition;
                if (selectionListener != null) {
                    selectionListener.onPositionSelected(selectedPosition);
                }
                scrollFinished = true;
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Every scroll, including snap and Scroller steps, updates the running offset and the
        // selection.
        scrollOffset += dx;
        updateSelectedPosition();
    }

    private void updateSelectedPosition() {
        LogUtil.log("select thread:" + Thread.currentThread().getName());
        // Both branches compute initialPosition + (-scrollOffset) / itemWidth, with division
        // truncating toward zero. With initialPosition 3 and itemWidth 100, an offset of -250
        // gives 5 and an offset of 120 gives 2. Nothing changes while itemWidth is still 0.
        int itemWidth = wrapAdapter.getItemWidth();
        int bufDeltaX = -scrollOffset;
        LogUtil.log("select bufDeltaX:" + bufDeltaX);
        if (scrollOffset > 0 && itemWidth > 0) {
            selectedPosition = (bufDeltaX) / itemWidth + initialPosition;
            LogUtil.log("select if:" + selectedPosition);
        } else if (itemWidth > 0) {
            LogUtil.log("select else:initPos" + initialPosition);
            selectedPosition = initialPosition + bufDeltaX / itemWidth;
            LogUtil.log("select else:" + selectedPosition);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters from the source adapter and drops the listener; only setAdapter registers
        // the observer again.
        if (sourceAdapter != null && dataObserver != null) {
            sourceAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        clearListener();
        super.onDetachedFromWindow();
    }

    /**
     * 清除回调监听
     */
    public void clearListener() {
        if (null != selectionListener) {
            selectionListener = null;
        }
    }

    public void setOnSelectedPositionChangedListener(OnPositionSelectedListener listener) {
        selectionListener = listener;
    }


    /**
     *暴露给外部适配器的接口
     */
    public interface AutoLocateAdapter {

        /**
         * 项目被定位时选中回调
         */
        void onSelectionChanged(boolean isSelected ,int selectPosition ,RecyclerView.ViewHolder vh ,int width);
    }

    //监听滑动位置选中回调接口
    public interface OnPositionSelectedListener {
        /**
         * Receives a source index, not a wrapper position.
         */
        void onPositionSelected(int positon);
    }

    //创建装饰适配器
    class LocateWrapperAdapter extends RecyclerView.Adapter {

        /**
         * Caller's adapter; wrapper position p maps to its position p - 1.
         */
        private Adapter adapter;

        private Context context;

        //边缘宽度=(控件宽度-item宽度)/2
        private int edgeWidth;

        //item宽度=控件宽度/列数 或 45dp
        private int itemWidth;

        /**
         * Column count from the outer view, used only under equal division.
         */
        private int columns ;

        //边界填充自定义的ViewHolder
        class EdgeViewHolder extends RecyclerView.ViewHolder {
            EdgeViewHolder(View itemView) {
                super(itemView);
            }
        }

        //装饰适配器的构造方法
        public LocateWrapperAdapter(Adapter adapter, Context context ,int columns) {
            this.adapter = adapter;
            this.context = context;
            this.columns = columns ;
            // The source must implement AutoLocateAdapter, since binding calls its
            // onSelectionChanged.
            if (!(adapter instanceof AutoLocateAdapter)) {
                throw new RuntimeException(adapter.getClass().getSimpleName() + " should implements AutoLocateHorizontalView" +
                        ".IAutoLocateHorizontalView !");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // -1 is reserved for spacers, so source view types must not use it. With a 1080px
            // parent and 7 columns, items are 1080/7 = 154px and each spacer is 540 - 77 = 463px,
            // so one item sits centred between two spacers.
            if (viewType == -1) {
                View emptyView = new View(context);
                if(LocateCenterHorizontalView.this.equalDivision) {
                    edgeWidth = parent.getMeasuredWidth() / 2 - parent.getMeasuredWidth() / columns / 2;
                }else {
                    edgeWidth = parent.getMeasuredWidth() / 2 - DensityUtil2.dpToPx(LocateCenterHorizontalView.this.getContext(), 45) / 2;
                }
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(edgeWidth, LayoutParams.MATCH_PARENT));

                return new EdgeViewHolder(emptyView);
            } else {
                //原样创建对应的ViewHolder,但设置其视图的宽度
                RecyclerView.ViewHolder vh = adapter.onCreateViewHolder(parent, viewType);
                View itemView = vh.itemView;
                int width = 0 ;
                if(LocateCenterHorizontalView.this.equalDivision){
                    width = parent.getMeasuredWidth()/columns ;
                }else {
                    width= DensityUtil2.dpToPx(LocateCenterHorizontalView.this.getContext(),45);
                }
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // itemWidth is recorded only when the source view has layout params; otherwise it
                // keeps its previous value.
                if (params != null) {
                    params.width = width;
                    itemWidth = width ;
                    itemView.setLayoutParams(params);
                }
                return vh;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Spacers have nothing to bind. Each real item is bound at source index position - 1
            // and then told whether it is the selected one, along with the current item width.
            if (!isEdgePosition(position)) {
                adapter.onBindViewHolder(holder,position - 1);
                LogUtil.d("onBindViewHolder", "selectPos :" + selectedPosition +" position:"+position);
                if (selectedPosition == position - 1) {
                    ((AutoLocateAdapter)adapter).onSelectionChanged(true ,position -1 ,holder ,itemWidth);
                } else {
                    ((AutoLocateAdapter)adapter).onSelectionChanged(false ,position -1,holder ,itemWidth);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Two extra positions hold the leading and trailing spacers.
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (isEdgePosition(position)) {
                return -1;
            } else {
                return adapter.getItemViewType(position - 1);
            }
        }

        private boolean isEdgePosition(int position) {
            return position == 0 || position == getItemCount() - 1;
        }

        public int getEdgeWidth() {
            return edgeWidth;
        }

        public int getItemWidth() {
            return itemWidth;
        }
    }
}
