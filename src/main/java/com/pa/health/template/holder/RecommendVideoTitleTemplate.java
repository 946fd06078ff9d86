/*
 * Builds a horizontal video row with an optional title floor of type 2001 above it. When the title
 * is shown, a footer card appears at the end of the row, and a horizontal pull on the refresh
 * layout also opens the title floor. The holder creates the title holder, the horizontal list and
 * the footer view once. Each bind splits the floor list into title and cards, updates a single
 * RecommendVideoAdapter, adds or removes the footer to match the title's visibility, and scrolls
 * back to a saved position. The adapter binds each card and marks the first and last cards for
 * edge spacers.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.pa.health.template.view.HorizontalRefreshLayout;
import com.pa.health.template.view.LoadingRefreshHeader;
import com.pa.health.template.view.PullStateListener;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:对应模块的条目类型 recommend_video_with_title
 *
 */
public class RecommendVideoTitleTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_recommend_video_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new RecommendVideoTitleViewHolder(view);
    }

    private static final class RecommendVideoTitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        private RecyclerView recyclerView;
        private HorizontalRefreshLayout refreshLayout;
        private LinearLayoutManager layoutManager;
        private RecommendVideoAdapter adapter;
        private LinearLayout titleLayout;// 标题模板的容器图层
        private View blankView;

        /**
         * Bound to the type-2001 title floor; the factory that creates it can return null.
         */
        private BaseTemplateViewHolder titleHolder; // 标题
        /**
         * Cards shown in the row; cleared and refilled on every bind.
         */
        private List<FloorModule> floorList = new ArrayList<>(); // 楼层集合
        /**
         * Both scroll fields persist across binds, so the row returns to where it was after being
         * rebound.
         */
        private int scrollPosition;// 滚动位置
        private int scrollOffset;// 滚动偏移

        private View footerView;
        /**
         * The title floor from the most recent bind that had one; onRouteLost opens it. A bind
         * without a title leaves the older value in place.
         */
        private FloorModule currentModule;

        public RecommendVideoTitleViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) findView(R.id.ll_floor_title); // 添加标题
            // Cleared first so the title holder's view is the container's only child.
            titleLayout.removeAllViews();
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 2001);
            if (titleHolder != null) {
                titleLayout.addView(titleHolder.itemView);
            }
            blankView = findView(R.id.kong);

            recyclerView = (RecyclerView) findView(R.id.rv_recommend_short_video);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Inflated with no parent, so it can later be added as the adapter's footer and passed
            // to the refresh header.
            footerView = LayoutInflater.from(context).inflate(R.layout.layout_video_templete_footer, null, false);
            refreshLayout = (HorizontalRefreshLayout) findView(R.id.refresh);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> mod) {
            DataBean data = mod.getData();

            if (data == null || ListUtil.isEmpty(data.getFloorList()) ) {
                return;
            }

            // Example: [title(2001), v1, v2] shows the title and gives the row v1 and v2; without
            // a leading 2001 floor, every entry becomes a card.
            if (data.getFloorList().get(0).getFloorType() == 2001) {
                if (titleLayout.getVisibility() != View.VISIBLE) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                currentModule = data.getFloorList().get(0);
                titleHolder.bind(currentModule);
                floorList.clear();
                if (data.getFloorList().size() > 1) {
                    floorList.addAll(data.getFloorList().subList(1, data.getFloorList().size()));
                }
            } else {
                if (View.GONE != titleLayout.getVisibility()) {
                    titleLayout.setVisibility(View.GONE);
                }
                floorList.clear();
                floorList.addAll(data.getFloorList());
            }

            // The blank view shows exactly when the title is hidden, taking the title's space at
            // the top.
            if (blankView != null) {
                if(View.GONE == titleLayout.getVisibility()) {
                    blankView.setVisibility(View.VISIBLE);
                } else {
                    blankView.setVisibility(View.GONE);
                }
            }

            // The adapter is created once per holder; later binds reuse it. getFloorPosition() is
            // stored in its itemCount field.
            if (adapter == null) {
                adapter = new RecommendVideoAdapter(context, R.layout.template_module_item_type_recommend_video_list_item, getFloorPosition());
                recyclerView.setAdapter(adapter);

            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.setNewData(floorList);
            // Replaced on every bind; a tap opens the module at the tapped position in the
            // adapter's data.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FloorModule module = (FloorModule) adapter.getItem(position);
                    openModule(module);
                }
            });

            if (View.GONE != titleLayout.getVisibility()) {
                // The count check stops repeated binds from adding the same footer view twice.
                if (adapter.getFooterLayoutCount() == 0) {
                    adapter.addFooterView(footerView, 0, 0);
                }
                // Runs on every bind while the title is visible, replacing the footer click and
                // refresh listeners each time.
                setupFooterActions();
            } else {
                adapter.removeAllFooterView();
            }
            // 记住滚动位置和偏移
            int firstVisible = layoutManager.findLastVisibleItemPosition();
            if (firstVisible >= 0) {
                scrollPosition = firstVisible;
                View firstView = layoutManager.findViewByPosition(scrollPosition);
                if (firstView != null) {
                    // Saves the card's left edge, e.g. card 3 at x = 540 leads to
                    // scrollToPositionWithOffset(3, 540), which puts card 3 back at that spot.
                    scrollOffset = firstView.getLeft();
                }
            }
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }

        /**
         * Opens currentModule, the title floor, from both the footer tap and the end of a pull.
         */
        private void onRouteLost() {
            openModule(currentModule);
        }

        private void setupFooterActions() {

            // Both views must exist; otherwise neither action is wired.
            if (footerView != null && refreshLayout != null) {
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the click event before navigating.
                        CrashTrail.getInstance().onClickEventEnter(view, RecommendVideoTitleTemplate.class);
                        onRouteLost();
                        LogUtil.i("ModuleItemTypeRecommendVideoWithTitle", "点击跳转");
                    }
                });
                refreshLayout.setRefreshCallback(new PullStateListener() {
                    @Override
                    public void onAfterRefresh() {
                        LogUtil.i("ModuleItemTypeRecommendVideoWithTitle", "刷新完毕跳转");
                        onRouteLost();
                        // The Handler is bound to the looper of the thread running this callback;
                        // refreshComplete is called 2000 ms after navigation starts, so the header
                        // stays visible briefly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.refreshComplete();
                            }
                        }, 2000);

                    }

                    @Override
                    public void onBeforeRefresh() {
                    }
                });
                // The footer view is passed into the header, so it is the same view that appears
                // at the row's end.
                refreshLayout.setRefreshHeader(new LoadingRefreshHeader(context, footerView), 1);

            }
        }
    }

    /**
     * Adapter for the video row. The current data size decides which card shows the
     * right spacer.
     */
    public static class RecommendVideoAdapter extends BaseQuickAdapter<FloorModule, BaseViewHolder> {
        private static final String TAG = "RecommendVideoAdapter";

        /**
         * Set from the constructor but not read by convert, which uses the current data size
         * instead.
         */
        private int itemCount;
        private Context context;

        public RecommendVideoAdapter(Context context, int layoutResId, int itemCount) {
            super(layoutResId);
            this.context = context;
            this.itemCount = itemCount;
        }


        @Override
        protected void convert(BaseViewHolder helper, FloorModule item) {

            // A module with no data leaves the card's views as they were from a previous bind.
            DataBean data = (DataBean) item.getData();
            if (null == data) {
                return;
            }

            ImageView videoBgView = (ImageView) helper.getView(R.id.iv_video_bg);
            ImageView userIconView = (ImageView) helper.getView(R.id.iv_user_icon);

            int currentPostion = helper.getLayoutPosition();
            LogUtil.e(TAG, "mCurrentPosition:" + currentPostion + "----" + data.getTitle());
            // setGone shows the left blank only for the card at layout position 0 and hides it
            // everywhere else.
            helper.setGone(R.id.view_blank_left, currentPostion == 0);
            // Uses the current data size, not the constructor count. A size of 6 shows the right
            // blank only at position 5.
            helper.setGone(R.id.view_blank_right, currentPostion == getData().size() - 1);

            helper.setText(R.id.tv_view_times, data.getScore());
            helper.setText(R.id.tv_title, data.getTitle());
            helper.setText(R.id.tv_user_name, data.getBottomRightText());

            // Casts the adapter's context to MainActivity, so the adapter must be created with
            // that activity or this throws ClassCastException.
            ImageLoader.getInstance().loadImage((MainActivity) context, TextUtils.isEmpty(data.getImage()) ? "" : data.getImage(), userIconView, R.mipmap.icon_default_avator);
            ImageLoader.getInstance().loadRoundedImage(TextUtils.isEmpty(data.getBackImage()) ? "" : data.getBackImage(), videoBgView, -1, 5);

            // Registers cl_content for the adapter's child-click callbacks; the item click set in
            // bindContent is a separate listener.
            helper.addOnClickListener(R.id.cl_content);

        }
    }
}
