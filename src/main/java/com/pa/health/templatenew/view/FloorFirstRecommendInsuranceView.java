/*
 * Pairs a tab selector with a horizontal, center-snapping list that has one card per tab. Choosing
 * a tab makes the list jump to the card with the same index. When the list stops scrolling, the
 * snapped card's position is sent back to the selector. The selected index is stored in the
 * TemplateDataBean's oldPosition, so it survives when the floor is bound again. exposeInsurances
 * reports each tab's first insurance item against the list's visible range.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorFirstRecommendInsuranceBean;
import com.pa.health.templatenew.bean.FloorItemBaseClassifyBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

/*首屏推荐险种外面的容器
 * 带tab + rv的容器， 一、统一管理tab与rv的联动(注册回调接口，tab切换时候，去通知RV滚动到对应位置) 二、RV滑动停止后，由回调通知tab更新选中项
 * */
public class FloorFirstRecommendInsuranceView extends LinearLayout {

    /**
     * This list and tabDataList are parallel: index i is tab i and card i. setData only wires them
     * up when both are non-empty and the same size.
     */
    private List<FloorItemBaseClassifyBean> classifyList;
    private List<FloorFirstRecommendInsuranceBean.RecommendTabData> tabDataList;

    private FloorCommonSelector selector;
    private RecyclerView recyclerView;
    private InsuranceAdapter adapter;
    private CenterSnapHelper snapHelper;
    /**
     * This field is kept equal to templateData's oldPosition whenever the selection changes.
     */
    private int selectedPosition;

    private LinearLayoutManager layoutManager;
    /**
     * This field and scrollOffset persist between setData calls and are used only when firstInit
     * is true.
     */
    private int scrollPosition;
    private int scrollOffset;

    private TemplateDataBean templateData;
    /**
     * The listener is kept so that the next setData can remove it before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public FloorFirstRecommendInsuranceView(Context context) {
        this(context, null);
    }

    public FloorFirstRecommendInsuranceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloorFirstRecommendInsuranceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        selector = findViewById(R.id.fcs_title);
        recyclerView = findViewById(R.id.rv_recommend_content);

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new CenterSnapHelper();
        // The snap helper centers a card after a fling, and the scroll listener asks it which view
        // is snapped.
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public void setData(boolean firstInit, FloorFirstRecommendInsuranceBean bean, TemplateDataBean bean2 ) {
        // A null bean hides the floor before templateData is read, so the second argument is not
        // used in that case.
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        int backColor = ResUtils.getColor2(R.color.white);
        if (!TextUtils.isEmpty(bean.getFloorBackColor())){
            backColor = ResUtils.parseColorOrZero(bean.getFloorBackColor());
        }
        ShapeUtils.newShapeBuilder().setSolidColor(backColor).setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8)).applyTo(this);

        templateData = bean2;
        // An oldPosition of -1 means no tab has been chosen yet, so the first tab is stored.
        if ( templateData.getOldPosition() == -1){//后台初始的tab
            templateData.setOldPosition(0);
        }

        selectedPosition = templateData.getOldPosition();

        tabDataList = bean.getTabDataList();
        classifyList = bean.getClassifyList();
        // Empty or mismatched lists return at this point. The background and visibility are
        // already applied, but the selector, the adapter and the scroll listener keep their state
        // from the previous call.
        if (ListUtil.isEmpty(tabDataList) || ListUtil.isEmpty(classifyList) || tabDataList.size() != classifyList.size()){
            return;
        }

        selector.updateData(firstInit, classifyList, new CheckedChangeListener() {
            @Override
            public void onSelectionChanged(int position, boolean selected) {
                // Positions outside the card range are ignored, and so are deselection events.
                if ( position < 0 || position > tabDataList.size() - 1){
                    return;
                }
                if (selected){
                    selectedPosition = position;
                    templateData.setOldPosition(selectedPosition);
                    // The list jumps to the card with the same index as the tab, without
                    // animating.
                    recyclerView.scrollToPosition( position );
                }
            }
        });

        // When firstInit is false, the selection resets to the first tab. For example, a stored
        // oldPosition of 2 becomes 0 and is written back.
        selectedPosition = firstInit ? selectedPosition : 0;
        templateData.setOldPosition(selectedPosition);

        if (adapter == null) {
            adapter = new InsuranceAdapter(tabDataList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(tabDataList);
        }


        //吸附处滚动停止的回调
        if (scrollListener != null) {
            // Removing the old listener keeps repeated setData calls from stacking listeners that
            // would each call selectItem.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//移动状态, 停止滑动后回调一次
                    LogUtil.e( "ContentRecyclerView",  "onScrollStateChanged 停止滑动了开始计算位置");
                    try {
                        View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                        // The snapped card's adapter position is what gets sent back to the
                        // selector.
                        int p = params.getViewAdapterPosition();
                        /*
                         *  findSnapView拿到的view可能为null， 这里用try catch 规避
                         * */
                        if (p != -1){
                            selector.selectItem(p, false);
                        }
                        LogUtil.e( "ContentRecyclerViewPosition",  "setOnScrollListener 中心位置是=" + p);
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);


        if( firstInit ){
           // The last visible position and that view's left edge are saved, then restored with
           // scrollToPositionWithOffset. If nothing is laid out (-1), the values saved by an
           // earlier call are used instead, which start at 0 and 0.
           int first = layoutManager.findLastVisibleItemPosition();
           if(first >= 0) {
             scrollPosition = first;
             View firstView = layoutManager.findViewByPosition(scrollPosition);
            if(firstView != null) {
               scrollOffset = firstView.getLeft();
               }
           }
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }else {
            // A fresh bind always starts the list at the first card.
            layoutManager.scrollToPosition(0);
        }
    }

    public void exposeInsurances(){
        if (adapter != null && ListUtil.isNotEmpty(adapter.getItems())){
            // Entry i of this list is the first insurance item of card i, so the indexes match the
            // positions the layout manager reports.
            List<FloorFirstRecommendInsuranceBean.RecommendTabData.FirstRecommendInsuranceItemBean> dataBeanList = new ArrayList<>();
            for (FloorFirstRecommendInsuranceBean.RecommendTabData dataBean : adapter.getItems()){
                dataBeanList.add(dataBean.getFirstInsuranceResponse());
            }
            BuriedPointUtil.trackVisibleExposure(dataBeanList, layoutManager);
        }
    }

    private static class InsuranceAdapter extends RecyclerView.Adapter<InsuranceViewHolder> {

        private List<FloorFirstRecommendInsuranceBean.RecommendTabData> items;

        public InsuranceAdapter(List<FloorFirstRecommendInsuranceBean.RecommendTabData> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public InsuranceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InsuranceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.talvoro_floor_first_insurance_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InsuranceViewHolder holder, int position) {
            if (ListUtil.isEmpty(items)) return;
            // A card with no data has its tag and icon hidden, its image cleared and its click
            // listener removed, so a recycled holder shows nothing left over from a previous card.
            if (items.get(position) == null || items.get(position).getFirstInsuranceResponse() == null) {
                holder.tagText.setVisibility(View.GONE);
                holder.bgImage.setImageDrawable(null);
                holder.bottomIcon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                return;
            }

            FloorFirstRecommendInsuranceBean.RecommendTabData.FirstRecommendInsuranceItemBean bean = items.get(position).getFirstInsuranceResponse();

            // The left divider shows only on the first card, and the right divider only on the
            // last.
            holder.leftLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.rightLine.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);//热门推荐最后一个，右边线不消失


            // The tag shows the endDate text and is hidden when that text is empty.
            holder.tagText.setVisibility(TextUtils.isEmpty(bean.getEndDate()) ? View.GONE : View.VISIBLE);
            holder.tagText.setText(bean.getEndDate());

            ImageLoader.newBuilder().placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .load(bean.getBackImgUrl())
                    .roundCorner((int) ResUtils.getDimension2(R.dimen.dimen_4))
                    .into(holder.bgImage);

            // The bottom icon is hidden when there is no button image URL. A gifFlag of 1 loads it
            // as an animated GIF.
            holder.bottomIcon.setVisibility(TextUtils.isEmpty(bean.getButtonImgUrl()) ? View.GONE : View.VISIBLE);

            ImageLoader.newBuilder().placeholder(ResUtils.getDrawable(R.color.transparent))
                    .load(bean.getButtonImgUrl())
                    .asGif(bean.getGifFlag() == 1)
                    .cornerRadii(0, 0, (int) ResUtils.getDimension2(R.dimen.dimen_4), 0)
                    .into(holder.bottomIcon);

            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {
                @Override
                public void onFloorItemClicked(View view) {
                    // A click does nothing when buttonRouter is empty.
                    if (!TextUtils.isEmpty(bean.getButtonRouter())){
                        Navigator.navigate(bean.getButtonRouter());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return ListUtil.isEmpty(items) ? 0 : items.size();
        }

        /**
         * Replaces the list and refreshes every card.
         */
        public void setItems(List<FloorFirstRecommendInsuranceBean.RecommendTabData> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public List<FloorFirstRecommendInsuranceBean.RecommendTabData> getItems() {
            return items;
        }
    }

    private static class InsuranceViewHolder extends RecyclerView.ViewHolder {

        private View leftLine;
        private View rightLine;

        private ImageView bgImage;
        private TextView tagText;
        private ImageView bottomIcon;

        public InsuranceViewHolder(View view) {
            super(view);

            leftLine = view.findViewById(R.id.view_left_6);
            rightLine = view.findViewById(R.id.view_right_6);
            bgImage = view.findViewById(R.id.iv_bg);

            tagText = view.findViewById(R.id.tv_tag);

            bottomIcon = view.findViewById(R.id.iv_left_bottom_icon);
        }
    }

}
