/*
 * Shows a horizontal row of short-video cards and keeps the row's scroll position across rebinds.
 * initView creates the layout manager and an empty adapter once. onBindData parses the payload,
 * swaps the adapter's data, attaches the click and scroll listeners, and scrolls to the position
 * stored on the TemplateDataBean through getOldPosition and setOldPosition. The scroll listener
 * writes the last visible position back whenever scrolling stops. refresh reports exposure for the
 * visible cards using the same videos list and layout manager.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorBaseAgent;
import com.pa.health.templatenew.bean.FloorRecommendVideoBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.util.FloorClickHelper;
import com.pa.health.templatenew.view.ActionCallback;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendVideoFloor extends TemplateViewHolder<View, FloorRecommendVideoBean> {
    private ShortVideoAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Current video list, replaced on each successful parse and read by the click listener and by
     * refresh.
     */
    private List<FloorRecommendVideoBean.ShortVideosBean> videos;
    private TemplateDataBean floorData;
    private int scrollPosition;
    /**
     * Kept so the previous listener can be removed before a new one is added; without that, each
     * rebind would stack another listener writing positions.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public RecommendVideoFloor(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_recommend_short_video);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        videos = new ArrayList<>();
        // columnCount starts at 0 for the empty list; onBindData sets the real count before
        // handing data to the adapter.
        adapter = new ShortVideoAdapter(videos.size());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBindData(final TemplateDataBean data, int position) {
        if (data == null ) {
            return;
        }

        floorData = data;
        // Counts as a refresh only when dataCache already has an entry for this floor's index and
        // the bean reports its JSON as already parsed; this is checked before parseData is called.
        boolean isRefresh = (dataCache.get(floorData.getIndex()) != null && floorData.isHadParseDataJson());
        // -1 marks "no saved position" and is normalised to 0.
        if (floorData.getOldPosition() == -1) {
            floorData.setOldPosition(0);
        }
        scrollPosition = floorData.getOldPosition();
        final FloorRecommendVideoBean dataModel = parseData(floorData, FloorRecommendVideoBean.class);
        if (dataModel == null) return;

        videos = dataModel.getShortVideos();
        // An empty list returns early, so the adapter keeps its old data and the old listeners
        // stay attached.
        if (ListUtil.isEmpty(videos)) return;
        // The count is set before setData so convert sees the new size when it decides on the edge
        // spacers.
        adapter.columnCount = videos.size();
        adapter.setData(videos);

        adapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View view, final int position) {
                // Guards against positions that no longer match the current list after it has been
                // replaced.
                if (videos == null
                        || position < 0
                        || position >= videos.size()
                        || videos.get(position) == null) {
                    return;
                }
                // Navigation happens only if performClick confirms through the callback.
                FloorClickHelper.performClick(context, videos.get(position), new ActionCallback() {
                    @Override
                    public void onActionConfirmed() {
                        // The list entry is read again when the action is confirmed, using the
                        // position captured from the tap.
                        Navigator.navigate(videos.get(position).getLinkUrl());
                    }
                });
            }
        });


        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is saved only when scrolling comes to rest. Example: with cards 2–4
                // visible it stores 4.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    floorData.setOldPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);


        // A first bind always starts at 0 and overwrites the saved value; a refresh restores it.
        // Example: saved 4 with isRefresh scrolls to 4, otherwise the row scrolls to 0 and 0 is
        // stored.
        scrollPosition = isRefresh ? scrollPosition : 0;
        floorData.setOldPosition(scrollPosition);
        layoutManager.scrollToPosition(scrollPosition);
    }

    @Override
    public void refresh() {
        // Reports exposure for the entries the layout manager currently shows.
        BuriedPointUtil.trackVisibleExposure(videos, layoutManager);
    }

    public static class ShortVideoAdapter extends BaseAdapter2<FloorRecommendVideoBean.ShortVideosBean, BaseViewHolder> {
        /**
         * Total number of cards, used to decide which card gets the right-hand spacer.
         */
        private int columnCount;

        public ShortVideoAdapter(int columnCount) {
            super(R.layout.talvoro_floor_item_recommend_video);
            this.columnCount = columnCount;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, FloorRecommendVideoBean.ShortVideosBean item) {
            if (item == null) {
                return;
            }
            ImageView videoBgView = holder.getView(R.id.iv_video_bg);

            // Layout position drives the spacers. Example: with 3 videos, position 0 shows the
            // left spacer, position 2 shows the right one, and position 1 shows neither.
            int position = holder.getLayoutPosition();

            holder.setVisible(R.id.view_blank_left, position == 0);
            holder.setVisible(R.id.view_blank_right, position == columnCount - 1);

            holder.setText(R.id.tv_title, item.getTitle());

            FloorBaseAgent agent = item.getAgent();
            ImageView iconView = holder.getView(R.id.iv_user_icon);
            TextView userNickView = holder.getView(R.id.tv_user_name);
            // Without an agent, the icon and nick become INVISIBLE rather than GONE, so they still
            // take up their space.
            if (agent != null) {
                iconView.setVisibility(View.VISIBLE);
                userNickView.setVisibility(View.VISIBLE);

                ImageLoader.newBuilder()
                        .setCircleCrop(true)
                        .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                        .setErrorDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                        .setUrl(agent.getAvatar())
                        .into(iconView);

                userNickView.setText(agent.getNick());
            } else {
                iconView.setVisibility(View.INVISIBLE);
                userNickView.setVisibility(View.INVISIBLE);
            }

            // The cover image and the bottom background use the same corner value, so their
            // rounding matches.
            float corner = ResUtils.getDimension2(R.dimen.dimen_5);
            ImageLoader.newBuilder()
                    .setCornerRadii((int) corner, (int) corner, 0, 0)
                    .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .setErrorDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .setUrl(item.getThumb())
                    .into(videoBgView);

            ShapeUtils.newShapeBuilder().cornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner})
                    .solidColor(ResUtils.getColor2(R.color.talvoro_color_FAFAFA))
                    .into(holder.getView(R.id.v_bottom_bg));

            // Taps on cl_content reach the item-child click listener that onBindData sets on this
            // adapter.
            holder.addOnClickListener(R.id.cl_content);
        }
    }

}
