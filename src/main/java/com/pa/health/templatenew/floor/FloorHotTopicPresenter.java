/*
 * Renders a hot-topic floor as a horizontally scrolling strip of topic cards under a common title.
 * initView finds the views and sets up the RecyclerView once. onBindData then parses the floor
 * bean, binds the title and feeds the topic list to a single HotTopicAdapter, which is created on
 * the first non-empty bind and reused after that. Each bind also restores the scroll position held
 * in scrollPosition and scrollOffset and repaints the white rounded background. The adapter shows
 * each topic's title and its first two vote labels on gradient buttons, and a click on a card
 * opens that topic's router.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorHotTopicBean;
import com.pa.health.templatenew.bean.FloorHotTopicListBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.pa.health.templatenew.view.CenterSnapHelper;
import com.pa.health.templatenew.view.FloorCommonSelector;
import com.pa.health.templatenew.view.FloorCommonTitle;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorHotTopicPresenter extends TemplateViewHolder<View, FloorHotTopicListBean> {
    private LinearLayout rootLayout;
    private View emptyView;
    private FloorCommonTitle titleView;//标题
    private FloorCommonSelector selectorView;//筛选
    private RecyclerView recyclerView;//推荐位
    private HotTopicAdapter hotTopicAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Scroll state carried across binds: the adapter position and left edge in pixels, captured
     * from the layout manager just before each restore. Both start at 0, so a bind with nothing
     * laid out yet scrolls to the first item with no offset.
     */
    private int scrollPosition;
    private int scrollOffset;

    public FloorHotTopicPresenter(Context context, View view) {
        super(context, view);
    }

    @Override
    public void initView(View view) {
        emptyView=view.findViewById(R.id.kong);
        titleView = view.findViewById(R.id.vCommonTitle);
        selectorView = view.findViewById(R.id.vCommonSelector);
        recyclerView = view.findViewById(R.id.rv_recommend_big);
        rootLayout=view.findViewById(R.id.rootLayout);

        // The RecyclerView is bound through the shared RecyclerViewHelper before its layout
        // manager and snap helper are attached.
        RecyclerViewHelper.getInstance().attach(recyclerView);

        // onBindData reads and restores positions through this same instance, so it has to stay
        // the RecyclerView's layout manager.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new CenterSnapHelper().attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindData(TemplateDataBean templateDataBean, int position) {
        if (templateDataBean == null) {
            return;
        }
        TitleBean titleBean = templateDataBean.getHeaderResponse();
        FloorHotTopicListBean templateBean = parseData(templateDataBean, FloorHotTopicListBean.class);
        if(templateBean==null){
            return ;
        }
        ArrayList<FloorHotTopicBean> filter =new ArrayList<>();
        List<FloorHotTopicBean> topicBeanList = templateBean.getHotTopicBeanList();
        // The title is bound before the list check, so a floor whose topic list is null or empty
        // still shows its title while the strip keeps its previous contents.
        titleView.bindTitle(titleBean, null, templateBean.getFloorMoreDataResponse());
       if(topicBeanList==null|| ListUtil.isEmpty(templateBean.getHotTopicBeanList()) ){
           return ;
       }
       // emptyView is made visible only when at least one topic exists; nothing in this class
       // hides it again.
       if(emptyView!=null){
           emptyView.setVisibility(View.VISIBLE);
       }
        // The adapter is built once and reused. Later binds notify it and then swap in the new
        // list through setTopics, which notifies a second time.
        if (hotTopicAdapter == null) {
            hotTopicAdapter = new HotTopicAdapter(topicBeanList);
            recyclerView.setAdapter(hotTopicAdapter);
        } else {
            hotTopicAdapter.notifyDataSetChanged();
        }
        hotTopicAdapter.setTopics(topicBeanList);

        // Captures the last visible item and its left edge, then restores them. Example: if item 3
        // is the last visible one and starts 240 px from the left, scrollPosition becomes 3 and
        // scrollOffset 240, and scrollToPositionWithOffset puts item 3 back at 240 px. With
        // nothing laid out the position is -1, and the previous values are reused.
        int firstPosition = layoutManager.findLastVisibleItemPosition();
        if (firstPosition >= 0) {
            scrollPosition = firstPosition;
            final View firstView = layoutManager.findViewByPosition(scrollPosition);
            if (firstView != null) {
                scrollOffset = firstView.getLeft();
            }
        }
        layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        // Repaints rootLayout on every bind with a solid white background and dimen_8 rounded
        // corners.
        ShapeUtils.newShapeBuilder().solidColor(ResUtils.getColor2(R.color.white)).cornerRadius(ResUtils.getDimension2(R.dimen.dimen_8)).into(rootLayout);
    }

    @Override
    public void refresh() {

    }

    private static class HotTopicViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView ticketCountView;
        TextView leftChoiceView;
        TextView rightChoiceView;

        public HotTopicViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            ticketCountView = itemView.findViewById(R.id.tv_ticket_count);
            leftChoiceView = itemView.findViewById(R.id.tv_left_choose);
            rightChoiceView = itemView.findViewById(R.id.tv_right_choose);
        }
    }

    private static class HotTopicAdapter extends RecyclerView.Adapter {
        /**
         * Eight radii shared by both vote buttons: dimen_50 for the first two and last two values,
         * and dimen_4 for the four in between. They are resolved once when the adapter is created,
         * as are both gradient color pairs.
         */
        private float[] cornerRadii = new float[]{
                ResUtils.getDimension2(R.dimen.dimen_50), ResUtils.getDimension2(R.dimen.dimen_50), ResUtils.getDimension2(R.dimen.dimen_4),
                ResUtils.getDimension2(R.dimen.dimen_4), ResUtils.getDimension2(R.dimen.dimen_4), ResUtils.getDimension2(R.dimen.dimen_4),
                ResUtils.getDimension2(R.dimen.dimen_50), ResUtils.getDimension2(R.dimen.dimen_50)
        };
        private int[] blueGradientColors = {ResUtils.getColor2(R.color.talvoro_color_0D5DFF), ResUtils.getColor2(R.color.talvoro_color_01A5FF)};
        private int[] orangeGradientColors = {ResUtils.getColor2(R.color.talvoro_color_FF6600), ResUtils.getColor2(R.color.talvoro_color_FD9112)};
        private List<FloorHotTopicBean> topics;

        public HotTopicAdapter(List<FloorHotTopicBean> topics) {
            this.topics = topics;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((HotTopicViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public HotTopicViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            return new HotTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.peheatlth_floor_item_hot_communicate, parent, false));
        }

        public void bindHolder(@NonNull HotTopicViewHolder holder, int position) {
            // A null or empty list, a null topic or a topic with no votes returns before any view
            // is set, so a recycled holder keeps what it showed for its earlier position.
            if (topics == null || topics.isEmpty()) return;
            FloorHotTopicBean bean = topics.get(position);
            List<FloorHotTopicBean.VoteBean> voteBeanList = bean == null ? null : bean.getVoteList();
            if (bean == null || voteBeanList == null || voteBeanList.size() == 0) {
                return;
            }
            holder.titleView.setText(bean.getTopicTitle());
            holder.ticketCountView.setText(bean.getTopicTitle());
            // The left choice takes the first vote label with the orange gradient, and the right
            // takes the second with blue. The right label is empty when there is only one vote entry.
            holder.leftChoiceView.setText(voteBeanList.get(0).getLabel());

            ShapeUtils.newShapeBuilder()
                    .cornerRadii(cornerRadii)
                    .gradient(GradientDrawable.Orientation.BOTTOM_TOP, orangeGradientColors)
                    .into(holder.leftChoiceView);
            holder.rightChoiceView.setText(voteBeanList.size() > 1 ? voteBeanList.get(1).getLabel() : "");
            ShapeUtils.newShapeBuilder()
                    .cornerRadii(cornerRadii)
                    .gradient(GradientDrawable.Orientation.BOTTOM_TOP, blueGradientColors)
                    .into(holder.rightChoiceView);

            // The listener is replaced on each bind and captures this bean, so a click navigates
            // to the router of the topic now shown.
            holder.itemView.setOnClickListener(new FloorItemClickListener(bean) {

                @Override
                public void onFloorItemClicked(View view) {
                    Navigator.navigate(bean.getRouter());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so bindHolder is never asked for a position in a
            // missing list.
            return (topics == null || topics.isEmpty()) ? 0 : topics.size();
        }

        public void setTopics(List<FloorHotTopicBean> topics) {
            this.topics = topics;
            notifyDataSetChanged();
        }
    }

}
